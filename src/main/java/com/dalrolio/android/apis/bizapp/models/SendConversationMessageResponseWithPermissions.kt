package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Send conversation message response with permissions
 */
@JsonClass(generateAdapter = true)
data class SendConversationMessageResponseWithPermissions(
    @JsonName(name = "message_id") val messageId: String,
    @JsonName(name = "permissions") val permissions: MTBPermissions
)
