package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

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
@e(generateAdapter = true)
data class Question(
    @c(name = "answer_count")
    val answerCount: Int,

    @c(name = "id")
    val id: String,

    @c(name = "text")
    val text: String,

    @c(name = "time_updated")
    val timeUpdated: Int,

    @c(name = "user")
    val user: User,

    @c(name = "responding_biz_owner")
    val respondingBizOwner: BizUser? = null,

    @c(name = "share_url")
    val shareUrl: String? = null
) {
    // The id follows the answer count without a label of its own.
    override fun toString(): String =
        "Question(answerCount=$answerCount$id, text=$text, timeUpdated=$timeUpdated, user=$user, " +
            "respondingBizOwner=$respondingBizOwner, shareUrl=$shareUrl)"
}
