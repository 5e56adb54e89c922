package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only canMarkReplied is required; the other three default to null when their keys are absent from
 * the JSON.
 */
@JsonClass(generateAdapter = true)
data class MarkReplied(
    @JsonName(name = "can_mark_replied")
    val canMarkReplied: Boolean,
    @JsonName(name = "explanation")
    val explanation: String? = null,
    @JsonName(name = "reply_type")
    val replyType: ReplyTypeEnum? = null,
    @JsonName(name = "time_created")
    val timeCreated: Int? = null) {
    @JsonClass(generateAdapter = false)
    enum class ReplyTypeEnum(val value: String) {
        @JsonName(name = "PHONE")
        PHONE("PHONE"),
        @JsonName(name = "EMAIL")
        EMAIL("EMAIL"),
        @JsonName(name = "OTHER")
        OTHER("OTHER"),
        @JsonName(name = "NOT_NEEDED")
        NOT_NEEDED("NOT_NEEDED")
    }
}
