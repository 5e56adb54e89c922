package com.dalrolio.android.connect.ui.singlebusinesspostview

/** Actions a post page sends to the post view, which acts on the post's business. */
sealed class BusinessPostViewAction {
    data class CtaButtonClicked(val businessPost: Any) : BusinessPostViewAction()

    /** The post [postId] of [businessEncId] was liked ([selected]) or unliked. */
    data class HeartButtonTapped(val selected: Boolean, val businessEncId: String, val postId: String) : BusinessPostViewAction()
}
