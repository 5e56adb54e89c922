package com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspage

import com.dalrolio.android.connectmodels.PostReaction

/** States of a post details page. */
sealed class BusinessPostDetailsPageState {
    /** The post was liked: the heart plays its animation. */
    object HeartAnimated : BusinessPostDetailsPageState()

    data class ReactionUpdated(val reaction: PostReaction) : BusinessPostDetailsPageState()
}
