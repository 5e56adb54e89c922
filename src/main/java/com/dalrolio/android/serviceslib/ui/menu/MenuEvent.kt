package com.dalrolio.android.serviceslib.ui.menu

import com.dalrolio.android.events.MviEvent

/** What a screen's menu sends on its event bus. */
sealed class MenuEvent : MviEvent() {
    /** A tap on the menu item of this id. */
    data class MenuItemClicked(val itemId: Int) : MenuEvent()
}
