package com.dalrolio.android.ui.widgets.recyclerview.snaphelper

import androidx.recyclerview.widget.RecyclerView

/** Snaps a carousel's list to a page, a fling moving one page at most. */
class CarouselSnapHelper : BaseCarouselSnapHelper() {
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val current = findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: return RecyclerView.NO_POSITION
        val target = if (velocityX > 0) current + 1 else if (velocityX < 0) current - 1 else current
        return target.coerceIn(0, layoutManager.itemCount - 1)
    }
}
