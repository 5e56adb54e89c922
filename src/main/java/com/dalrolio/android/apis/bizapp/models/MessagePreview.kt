package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

@e(generateAdapter = true)
data class MessagePreview(
    @c(name = "message_id")
    val messageId: String,
    @c(name = "message_text")
    val messageText: String,
    @c(name = "message_time")
    val messageTime: Int,
)
