package com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspanel

/** View events of the post details panel. */
sealed class BusinessPostDetailsPanelEvent {
    /** The post image at [url] finished loading; its load started at [startTime] (epoch millis). */
    data class ImageLoaded(val url: String, val startTime: Long) : BusinessPostDetailsPanelEvent()
}
