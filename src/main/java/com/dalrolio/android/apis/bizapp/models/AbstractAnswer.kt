package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Four fields are required and must be non-null in the JSON; only share_url may be absent,
 * defaulting to null.
 */
@JsonClass(generateAdapter = true)
data class AbstractAnswer(
    @JsonName(name = "helpful_vote_count")
    val helpfulVoteCount: Int,

    @JsonName(name = "id")
    val id: String,

    @JsonName(name = "text")
    val text: String,

    @JsonName(name = "time_updated")
    val timeUpdated: Int,

    @JsonName(name = "share_url")
    val shareUrl: String? = null
)
