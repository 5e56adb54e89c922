package com.dalrolio.android.support.lightspeed

/** The events of the Lightspeed screen: its view's and its receivers'. */
sealed class LightspeedEvent {
    object EmptyBackStackReached : LightspeedEvent()
    object MoreTabActivityFeedClicked : LightspeedEvent()
    object MoreTabCollectionsClicked : LightspeedEvent()
    object ViewModelUpdated : LightspeedEvent()

    /** Back was pressed over [backStackSize] entries, the top one named [name]. */
    class BackPressed(val backStackSize: Int, val name: String?) : LightspeedEvent()

    class BackStackPopped(val backStackSize: Int) : LightspeedEvent()

    class BadgeUpdateReceived(val showMoreTabBadge: Boolean) : LightspeedEvent()

    companion object {
        /** The More tab's tooltip: the bar's coach mark. */
        val DisplayMoreTabToolTip: LightspeedEvent get() = LightspeedBottomBarEvent.ShowMoreCoachMarkEvent
    }
}
