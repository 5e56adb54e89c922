package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json as k

/** The body of a project's appointment confirmation: the time range chosen and how to reach the user. */
data class PostMessagingProjectProjectIdConfirmAvailabilityV1RequestData(
    @k(name = "conversation_id")
    var conversationId: String,
    @k(name = "contact_first_name")
    var contactFirstName: String,
    @k(name = "contact_last_name")
    var contactLastName: String,
    @k(name = "quote_availability_range_id")
    var quoteAvailabilityRangeId: String,
    @k(name = "contact_email")
    var contactEmail: String? = null,
    @k(name = "contact_address")
    var contactAddress: String? = null,
    @k(name = "contact_phone_number")
    var contactPhoneNumber: String? = null,
)
