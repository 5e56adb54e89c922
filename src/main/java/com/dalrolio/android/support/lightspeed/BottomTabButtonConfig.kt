package com.dalrolio.android.support.lightspeed

import com.dalrolio.android.R

/** What a button of the Lightspeed bar opens, with its label and icon. */
enum class BottomTabButtonConfig(val label: Int, val icon: Int) {
    ME(R.string.lightspeed_tab_me, R.drawable.lightspeed_tab_icon),
    PROJECTS(R.string.lightspeed_tab_projects, R.drawable.project_inbox_v2_24x24),
    COLLECTIONS(R.string.lightspeed_tab_collections, R.drawable.lightspeed_tab_icon),
    MORE(R.string.lightspeed_tab_more, R.drawable.hamburger_24x24),
    NONE(0, 0),
}
