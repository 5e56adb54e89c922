package com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspanel

/** States of the post details panel. */
sealed class BusinessPostDetailsPanelState {
    data class ImageLoaded(val url: String) : BusinessPostDetailsPanelState()
}
