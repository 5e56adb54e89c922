package com.dalrolio.android.support.lightspeed

/** The taps on the Lightspeed bar. */
sealed class LightspeedBottomBarEvent {
    class BottomBarButtonSelected(val tabId: BottomTabId) : LightspeedBottomBarEvent()
    object FirstTabButtonClicked : LightspeedBottomBarEvent()
    object SecondTabButtonClicked : LightspeedBottomBarEvent()
    object ThirdTabButtonClicked : LightspeedBottomBarEvent()
    object FourthTabButtonClicked : LightspeedBottomBarEvent()
    object FifthTabButtonClicked : LightspeedBottomBarEvent()
    object ShowMoreCoachMarkEvent : LightspeedBottomBarEvent()
}
