package com.dalrolio.android.support.drawer

/** The drawer's presenter as its fragment and receivers drive it. */
interface NavDrawerPresenter {
    fun start()

    /** Lists the entries again, for the user signed in or out now. */
    fun refresh()

    /** Shows the entries' counts again. */
    fun refreshCounts()

    /** Marks the entry of the screen shown under the drawer. */
    fun triggerDrawerClick(clickClass: Class<out DrawerClick>)
}
