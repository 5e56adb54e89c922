package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json

/** The body of a project's appointment cancellation: the conversation and the time range cancelled. */
data class PostMessagingProjectProjectIdCancelAvailabilityV1RequestData(
    @Json(name = "conversation_id")
    var conversationId: String,
    @Json(name = "quote_availability_range_id")
    var quoteAvailabilityRangeId: String,
)
