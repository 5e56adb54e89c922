/*
 * Carries contact details read from JSON in which every field, including the nested PhoneNumber,
 * is nullable and defaults to null, so the class can be built with no arguments at all.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ContactResponse(
    @Json(name = "contact_type") public val contactType: String? = null,
    @Json(name = "email_address") public val emailAddress: String? = null,
    @Json(name = "feedback_email_address") public val feedbackEmailAddress: String? = null,
    @Json(name = "name") public val name: String? = null,
    @Json(name = "phone_number") public val phoneNumber: PhoneNumber? = null,
    @Json(name = "promotion_text") public val promotionText: String? = null,
)
