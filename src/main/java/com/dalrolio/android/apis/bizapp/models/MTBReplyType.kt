package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class MTBReplyType(
        @JsonName(name = "reply_type") val replyType: ReplyTypeEnum) {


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
