/*
 * Data model reporting whether an item can be marked as replied, with an optional explanation,
 * reply type and creation time, all of which default to null when absent from JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MarkReplied(
    @Json(name = "can_mark_replied")
    val canMarkReplied: Boolean,
    @Json(name = "explanation")
    val explanation: String? = null,
    @Json(name = "reply_type")
    val replyType: ReplyTypeEnum? = null,
    @Json(name = "time_created")
    val timeCreated: Int? = null) {
    @JsonClass(generateAdapter = false)
    enum class ReplyTypeEnum(val value: String) {
        @Json(name = "PHONE")
        PHONE("PHONE"),
        @Json(name = "EMAIL")
        EMAIL("EMAIL"),
        @Json(name = "OTHER")
        OTHER("OTHER"),
        @Json(name = "NOT_NEEDED")
        NOT_NEEDED("NOT_NEEDED")
    }
}
