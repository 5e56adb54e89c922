/*
 * An inbox entry with a required id, title and type. The type is one of three kinds, and each is
 * read from and written to JSON by its @Json name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class InboxCard(

    @Json(name = "id") @field:Json(name = "id")
    val id: String,

    @Json(name = "title") @field:Json(name = "title")
    val title: String,

    @Json(name = "type") @field:Json(name = "type")
    val type: TypeEnum
) {

    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {

        @Json(name = "illustration") ILLUSTRATION("illustration"),
        @Json(name = "blog_post") BLOG_POST("blog_post"),
        @Json(name = "message") MESSAGE("message")
    }
}
