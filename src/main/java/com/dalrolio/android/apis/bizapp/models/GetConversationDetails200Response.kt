package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Model for the response when trying to get the conversation details of a single conversation
 *
 * @param timeCreated when the conversation was created
 */
@JsonClass(generateAdapter = true)
data class GetConversationDetails200Response (

    @JsonName(name = "conversation_id")
    val conversationId: kotlin.String,

    @JsonName(name = "subject")
    val subject: kotlin.String,

    @JsonName(name = "time_created")
    val timeCreated: kotlin.Int,

    @JsonName(name = "business_id")
    val businessId: kotlin.String? = null,

    @JsonName(name = "message_to_business_id")
    val messageToBusinessId: kotlin.String? = null

)
