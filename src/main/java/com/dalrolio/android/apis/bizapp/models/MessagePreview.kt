package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

@e(generateAdapter = true)
data class MessagePreview(
    @c(name = "message_id")
    val messageId: String,
    @c(name = "message_text")
    val messageText: String,
    @c(name = "message_time")
    val messageTime: Int,
)
