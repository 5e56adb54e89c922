package com.dalrolio.android.support.drawer

/** Hands the dino's position in the list, as the drawer scrolls, to the drawer fragment. */
internal class DrawerInflateListenerCallback(private val listener: DrawerInflateListener) : DrawerScrollHelper.Callback {
    override fun onDinoIndexChanged(index: Int) {
        listener.fragment.dinoIndexUpdated(index)
    }
}
