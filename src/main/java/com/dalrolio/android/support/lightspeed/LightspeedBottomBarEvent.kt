package com.dalrolio.android.support.lightspeed

/** The taps on the Lightspeed bar, and its coach mark. */
sealed class LightspeedBottomBarEvent : LightspeedEvent() {
    class BottomBarButtonSelected(val tabId: BottomTabId) : LightspeedBottomBarEvent()
    object FirstTabButtonClicked : LightspeedBottomBarEvent()
    object SecondTabButtonClicked : LightspeedBottomBarEvent()
    object ThirdTabButtonClicked : LightspeedBottomBarEvent()
    object FourthTabButtonClicked : LightspeedBottomBarEvent()
    object FifthTabButtonClicked : LightspeedBottomBarEvent()
    object ShowMoreCoachMarkEvent : LightspeedBottomBarEvent()
}
