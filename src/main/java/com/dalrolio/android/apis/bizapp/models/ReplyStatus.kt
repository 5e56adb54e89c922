/*
 * Pairs a BizUser with a reply type; each enum constant also carries a value string.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplyStatus(

    @Json(name = "biz_user")
    val bizUser: BizUser,

    @Json(name = "reply_type")
    val replyType: ReplyTypeEnum

) {

    @JsonClass(generateAdapter = false)
    enum class ReplyTypeEnum(val value: String) {
        @Json(name = "YELP")
        YELP(""),

        @Json(name = "PHONE")
        PHONE("PHONE"),

        @Json(name = "EMAIL")
        EMAIL("EMAIL"),

        @Json(name = "OTHER")
        OTHER("OTHER"),

        @Json(name = "NOT_NEEDED")
        NOT_NEEDED("NOT_NEEDED"),

        @Json(name = "NO_REPLY")
        NO_REPLY("NO_REPLY")
    }

}
