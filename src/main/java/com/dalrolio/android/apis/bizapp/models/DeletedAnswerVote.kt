package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class DeletedAnswerVote(
    @JsonName(name = "answer_id") val answerId: String,
    @JsonName(name = "helpful_vote_count") val helpfulVoteCount: Int
)
