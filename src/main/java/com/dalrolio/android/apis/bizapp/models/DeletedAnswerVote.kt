/*
 * Pairs an answer id with its helpful vote count; both fields are required in JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class DeletedAnswerVote(
    @Json(name = "answer_id") val answerId: String,
    @Json(name = "helpful_vote_count") val helpfulVoteCount: Int
)
