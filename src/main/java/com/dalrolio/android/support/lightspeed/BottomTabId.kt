package com.dalrolio.android.support.lightspeed

/** The buttons of the Lightspeed bar: search, then the tabs after it. */
enum class BottomTabId {
    Search,
    First,
    Second,
    Third,
    Fourth,
}
