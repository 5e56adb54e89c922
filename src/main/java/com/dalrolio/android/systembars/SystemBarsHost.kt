package com.dalrolio.android.systembars

import android.content.res.Resources
import android.view.View

/** A screen that says how the system bars look over it. */
interface SystemBarsHost {
    /** The system UI visibility flags, null to leave them as they are. */
    fun getViewFlags(view: View?): Int?

    fun getBackgroundColor(resources: Resources): Int

    fun getNavigationBarColorRes(): Int
}
