/*
 * Holds a message preview, made of its id, its text and an Int time, each read from the snake_case
 * key named in @Json.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagePreview(
    @Json(name = "message_id")
    val messageId: String,
    @Json(name = "message_text")
    val messageText: String,
    @Json(name = "message_time")
    val messageTime: Int,
)
