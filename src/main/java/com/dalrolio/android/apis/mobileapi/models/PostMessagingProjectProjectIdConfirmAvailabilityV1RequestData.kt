package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json

/** The body of a project's appointment confirmation: the time range chosen and how to reach the user. */
data class PostMessagingProjectProjectIdConfirmAvailabilityV1RequestData(
    @Json(name = "conversation_id")
    var conversationId: String,
    @Json(name = "contact_first_name")
    var contactFirstName: String,
    @Json(name = "contact_last_name")
    var contactLastName: String,
    @Json(name = "quote_availability_range_id")
    var quoteAvailabilityRangeId: String,
    @Json(name = "contact_email")
    var contactEmail: String? = null,
    @Json(name = "contact_address")
    var contactAddress: String? = null,
    @Json(name = "contact_phone_number")
    var contactPhoneNumber: String? = null,
)
