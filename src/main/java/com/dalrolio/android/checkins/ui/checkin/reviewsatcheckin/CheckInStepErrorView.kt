package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin

import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.support.YelpFragment
import com.dalrolio.android.ui.panels.PanelError

/** The error panel that populateError put over the step's view. */
fun YelpFragment.getErrorView(): View {
    val root = view as ViewGroup
    return (0 until root.childCount).map { root.getChildAt(it) }.last { it is PanelError }
}
