package com.dalrolio.android.serviceslib.pagination.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.pagination.PaginationScrollListener
import com.dalrolio.android.pagination.Pager

/** Asks [pager] for its next page as the user scrolls near the end of this list (laid out by a [LinearLayoutManager]). */
fun RecyclerView.attachPager(pager: Pager<*, *>) {
    addOnScrollListener(PaginationScrollListener(layoutManager as LinearLayoutManager, pager))
}
