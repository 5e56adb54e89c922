package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Send conversation message response with permissions
 */
@JsonClass(generateAdapter = true)
data class SendConversationMessageResponseWithPermissions(
    @Json(name = "message_id") val messageId: String,
    @Json(name = "permissions") val permissions: MTBPermissions
)
