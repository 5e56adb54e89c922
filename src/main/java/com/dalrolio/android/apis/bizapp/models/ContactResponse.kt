package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every property is optional and defaults to null, so an empty JSON object yields an instance with
 * all properties null.
 */
@JsonClass(generateAdapter = true)
public data class ContactResponse(
    @JsonName(name = "contact_type") public val contactType: String? = null,
    @JsonName(name = "email_address") public val emailAddress: String? = null,
    @JsonName(name = "feedback_email_address") public val feedbackEmailAddress: String? = null,
    @JsonName(name = "name") public val name: String? = null,
    @JsonName(name = "phone_number") public val phoneNumber: PhoneNumber? = null,
    @JsonName(name = "promotion_text") public val promotionText: String? = null,
)
