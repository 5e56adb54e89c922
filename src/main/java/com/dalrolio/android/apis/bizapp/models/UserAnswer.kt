/*
 * Describes one answer with its helpful-vote count, id, text, update time and the User who wrote
 * it; shareUrl and vote are optional and default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class UserAnswer(
    @Json(name = "helpful_vote_count")
    public val helpfulVoteCount: Int,
    @Json(name = "id")
    public val `id`: String,
    @Json(name = "text")
    public val text: String,
    @Json(name = "time_updated")
    public val timeUpdated: Int,
    @Json(name = "user")
    public val user: User,
    @Json(name = "share_url")
    public val shareUrl: String? = null,
    @Json(name = "vote")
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
        @Json(name = "HELPFUL")
        HELPFUL("HELPFUL"),
        @Json(name = "NOT_HELPFUL")
        NOT_HELPFUL("NOT_HELPFUL"),
    }
}
