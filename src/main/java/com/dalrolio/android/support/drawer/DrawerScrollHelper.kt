package com.dalrolio.android.support.drawer

import android.app.Activity
import android.view.View
import android.widget.AbsListView
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.views.dino.DinoAdapter
import com.dalrolio.android.views.dino.DinoListView

/**
 * Follows the drawer list's scrolling: once it is scrolled down to the dino's rows at its end, the
 * dino falls and "take me back" shows, which scrolls the list back to its top. The index of the first
 * dino row goes to the callback.
 */
internal class DrawerScrollHelper(
    activity: Activity?,
    private val listView: DinoListView,
    private val dinoAdapter: DinoAdapter,
    private val fallingDino: View,
    private val takeMeBackButton: View,
    private val callback: Callback,
) : AbsListView.OnScrollListener {

    interface Callback {
        fun onDinoIndexChanged(index: Int)
    }

    init {
        takeMeBackButton.setOnClickListener {
            AppData.logIri(EventIri.DinoBackToTop)
            listView.smoothScrollToPosition(0)
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val dinoIndex = totalItemCount - dinoAdapter.count
        callback.onDinoIndexChanged(dinoIndex)
        // Scrolled down to the list's end, the top entries out of view.
        val dinoInView = dinoAdapter.count > 0 && firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
        fallingDino.visibility = if (dinoInView) View.VISIBLE else View.GONE
        takeMeBackButton.visibility = if (dinoInView) View.VISIBLE else View.GONE
    }
}
