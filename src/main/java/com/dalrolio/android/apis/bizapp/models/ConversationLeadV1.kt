/*
 * Immutable pair of required string ids, conversationId and leadId, mapped to snake_case JSON
 * keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationLeadV1(
    @Json(name = "conversation_id") val conversationId: String,
    @Json(name = "lead_id") val leadId: String,
)
