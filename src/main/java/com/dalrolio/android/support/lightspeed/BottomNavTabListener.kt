package com.dalrolio.android.support.lightspeed

/** Sends the tab the user taps on the Lightspeed bar to the screen's presenters. */
class BottomNavTabListener(private val delegate: LightspeedViewDelegate) : LightspeedBottomNavBar.TabSelectedListener {
    override fun onTabSelected(tabId: BottomTabId) {
        val bus = delegate.eventBus
        bus.post(LightspeedBottomBarEvent.BottomBarButtonSelected(tabId))
        bus.post(
            when (tabId) {
                BottomTabId.Search -> LightspeedBottomBarEvent.FirstTabButtonClicked
                BottomTabId.First -> LightspeedBottomBarEvent.SecondTabButtonClicked
                BottomTabId.Second -> LightspeedBottomBarEvent.ThirdTabButtonClicked
                BottomTabId.Third -> LightspeedBottomBarEvent.FourthTabButtonClicked
                BottomTabId.Fourth -> LightspeedBottomBarEvent.FifthTabButtonClicked
            }
        )
    }
}
