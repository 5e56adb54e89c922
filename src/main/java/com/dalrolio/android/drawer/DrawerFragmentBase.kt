package com.dalrolio.android.drawer

/**
 * A navigation drawer's fragment as its host's drawer layout drives it: told as the drawer starts
 * to open, once it is open and once it is closed.
 */
interface DrawerFragmentBase {
    fun onDrawerOpening()

    fun onDrawerOpened()

    fun onDrawerClosed()
}
