package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A question object.
 *
 * @property [answerCount] The number of answers to the question.
 * @property [id] The ID for this question.
 * @property [text] The text of the question.
 * @property [timeUpdated] The time the question was last updated.
 * @property [user] The user who asked the question.
 * @property [respondingBizOwner] The user who responded to the question.
 * @property [shareUrl] The share URL of the question.
 */
@JsonClass(generateAdapter = true)
data class Question(
    @Json(name = "answer_count")
    val answerCount: Int,

    @Json(name = "id")
    val id: String,

    @Json(name = "text")
    val text: String,

    @Json(name = "time_updated")
    val timeUpdated: Int,

    @Json(name = "user")
    val user: User,

    @Json(name = "responding_biz_owner")
    val respondingBizOwner: BizUser? = null,

    @Json(name = "share_url")
    val shareUrl: String? = null
) {
    // The id follows the answer count without a label of its own.
    override fun toString(): String =
        "Question(answerCount=$answerCount$id, text=$text, timeUpdated=$timeUpdated, user=$user, " +
            "respondingBizOwner=$respondingBizOwner, shareUrl=$shareUrl)"
}
