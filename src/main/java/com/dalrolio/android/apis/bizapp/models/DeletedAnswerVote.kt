package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class DeletedAnswerVote(
    @JsonName(name = "answer_id") val answerId: String,
    @JsonName(name = "helpful_vote_count") val helpfulVoteCount: Int
)
