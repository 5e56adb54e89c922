package com.dalrolio.android.connectmodels

/** A business post as its details page shows it, with the reactions left on it. */
data class ConnectPost(
    val id: String,
    val businessEncId: String?,
    val reactions: List<PostReaction>,
)
