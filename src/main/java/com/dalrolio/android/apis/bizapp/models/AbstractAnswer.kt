/*
 * Immutable model of one answer as exchanged in JSON, where the snake_case key for each property
 * is fixed by @Json and only shareUrl may be absent or null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AbstractAnswer(
    @Json(name = "helpful_vote_count")
    val helpfulVoteCount: Int,

    @Json(name = "id")
    val id: String,

    @Json(name = "text")
    val text: String,

    @Json(name = "time_updated")
    val timeUpdated: Int,

    @Json(name = "share_url")
    val shareUrl: String? = null
)
