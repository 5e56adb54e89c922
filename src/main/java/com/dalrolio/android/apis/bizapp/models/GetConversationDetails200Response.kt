package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Model for the response when trying to get the conversation details of a single conversation
 *
 * @param timeCreated when the conversation was created
 */
@JsonClass(generateAdapter = true)
data class GetConversationDetails200Response (

    @Json(name = "conversation_id")
    val conversationId: kotlin.String,

    @Json(name = "subject")
    val subject: kotlin.String,

    @Json(name = "time_created")
    val timeCreated: kotlin.Int,

    @Json(name = "business_id")
    val businessId: kotlin.String? = null,

    @Json(name = "message_to_business_id")
    val messageToBusinessId: kotlin.String? = null

)
