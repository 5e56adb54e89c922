package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class UserAnswer(
    @JsonName(name = "helpful_vote_count")
    public val helpfulVoteCount: Int,
    @JsonName(name = "id")
    public val `id`: String,
    @JsonName(name = "text")
    public val text: String,
    @JsonName(name = "time_updated")
    public val timeUpdated: Int,
    @JsonName(name = "user")
    public val user: User,
    @JsonName(name = "share_url")
    public val shareUrl: String? = null,
    @JsonName(name = "vote")
    public val vote: VoteEnum? = null,
) {
    // The id follows helpfulVoteCount without its own label.
    public override fun toString(): String =
        "UserAnswer(helpfulVoteCount=" + helpfulVoteCount + "" + `id` + ", text=" + text + ", timeUpdated=" +
            timeUpdated + ", user=" + user + ", shareUrl=" + shareUrl + ", vote=" + vote + ")"

    @JsonClass(generateAdapter = false)
    public enum class VoteEnum(
        public val `value`: String,
    ) {
        @JsonName(name = "HELPFUL")
        HELPFUL("HELPFUL"),
        @JsonName(name = "NOT_HELPFUL")
        NOT_HELPFUL("NOT_HELPFUL"),
    }
}
