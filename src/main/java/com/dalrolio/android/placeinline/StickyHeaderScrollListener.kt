package com.dalrolio.android.placeinline

import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.ui.activities.reservations.placeinline.ActivityPlaceInLine

/**
 * Keeps the place-in-line header over the list: it casts a shadow while the list is scrolled under
 * it, and none at the list's top.
 */
class StickyHeaderScrollListener(private val activity: ActivityPlaceInLine) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val header = activity.stickyController.header
        header.elevation = if (recyclerView.canScrollVertically(-1)) ELEVATION * header.resources.displayMetrics.density else 0f
    }

    private companion object {
        /** The header's shadow over the list, in dp. */
        const val ELEVATION = 4f
    }
}
