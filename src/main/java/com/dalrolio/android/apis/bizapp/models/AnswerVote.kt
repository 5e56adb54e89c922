package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** An indication of whether or not the answer is helpful. */
@JsonClass(generateAdapter = true)
data class AnswerVote(
    @Json(name = "answer_id")
    val answerId: kotlin.String,
    @Json(name = "helpful_vote_count")
    val helpfulVoteCount: kotlin.Int,
    @Json(name = "vote")
    val vote: AnswerVote.VoteEnum
) {
    /** An enum for representing whether or not an answer was helpful. */
    @JsonClass(generateAdapter = false)
    public enum class VoteEnum(public val `value`: String) {
        /**
         * The JSON name and the value string are the same, so serialized and stored forms agree.
         */
        @Json(name = "HELPFUL")
        HELPFUL("HELPFUL"),
        @Json(name = "NOT_HELPFUL")
        NOT_HELPFUL("NOT_HELPFUL")
    }
}
