package com.dalrolio.android.businesspage.ui.newbizpage

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

// Keeps the parent from intercepting touches so the nested list receives them.
class RecyclerTouchInterceptor : RecyclerView.OnItemTouchListener {
    /**
     * Runs for every touch before the list handles it, asking the parent not to steal the gesture.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        rv.parent.requestDisallowInterceptTouchEvent(true)
        // Returning false lets the list process the event normally instead of consuming it here.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
