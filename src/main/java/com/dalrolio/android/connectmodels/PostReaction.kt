package com.dalrolio.android.connectmodels

import com.dalrolio.android.model.connect.ReactionType

/** A reaction on a post: how many users left it and whether the current user is one of them. */
data class PostReaction(
    val type: ReactionType,
    var count: Int,
    var selected: Boolean,
)
