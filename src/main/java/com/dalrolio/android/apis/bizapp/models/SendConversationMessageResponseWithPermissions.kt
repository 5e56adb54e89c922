package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Send conversation message response with permissions
 */
@JsonClass(generateAdapter = true)
data class SendConversationMessageResponseWithPermissions(
    @JsonName(name = "message_id") val messageId: String,
    @JsonName(name = "permissions") val permissions: MTBPermissions
)
