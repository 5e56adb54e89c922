package com.dalrolio.android.support.drawer

import android.content.Intent

/** The screen that hosts the drawer: it closes the drawer and opens the screen an entry picked. */
interface DrawerFragmentListener {
    fun closeNavDrawer()

    fun onDrawerItemSelected(intent: Intent?, drawerSelection: String?)
}
