package com.dalrolio.android.projectui

import com.dalrolio.android.R

/** The icon a project shows for its category; the app holds one project icon for them all. */
object ProjectIcons {
    @JvmStatic
    fun getIconResource(category: String?, selected: Boolean): Int = R.drawable.project_inbox_v2_24x24
}
