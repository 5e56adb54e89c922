package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three fields are required, with no defaults.
 */
@JsonClass(generateAdapter = true)
data class InboxCard(

    @JsonName(name = "id") @field:JsonName(name = "id")
    val id: String,

    @JsonName(name = "title") @field:JsonName(name = "title")
    val title: String,

    @JsonName(name = "type") @field:JsonName(name = "type")
    val type: TypeEnum
) {

    /**
     * Wire values are lowercase while constant names are uppercase, so decoding relies on the
     * JsonName values.
     */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {

        @JsonName(name = "illustration") ILLUSTRATION("illustration"),
        @JsonName(name = "blog_post") BLOG_POST("blog_post"),
        @JsonName(name = "message") MESSAGE("message")
    }
}
