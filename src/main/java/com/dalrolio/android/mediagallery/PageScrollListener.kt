package com.dalrolio.android.mediagallery

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The gallery grid's spans: a section's header takes the whole row, a cell one column. */
class PageScrollListener(private val activity: Activity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val grid = activity.findViewById<RecyclerView>(android.R.id.list)
        val adapter = grid.adapter as? MediaUploadGalleryAdapter
        return if (adapter?.isHeader(position) == true) (grid.layoutManager as GridLayoutManager).spanCount else 1
    }
}
