package com.dalrolio.android.am

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The search results' rows stand a little apart. */
abstract class RecyclerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (view.resources.displayMetrics.density * ROW_SPACING_DP).toInt()
    }

    private companion object {
        const val ROW_SPACING_DP = 1
    }
}

/** Takes every touch on the list while its placeholder rows show. */
object RecyclerTouchBlocker : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?) = true
}
