/*
 * Models a reply-type object holding one of four fixed values read from the reply_type key; each
 * enum constant maps to the same string in JSON and keeps it in value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MTBReplyType(
        @Json(name = "reply_type") val replyType: ReplyTypeEnum) {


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
