package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field is nullable with a null default, so an empty JSON object still yields an instance
 * with all properties null.
 */
@JsonClass(generateAdapter = true)
data class SmsVerificationStartInfoV1(
    @JsonName(name = "utm_campaign")
    val utmCampaign: String? = null,

    @JsonName(name = "utm_content")
    val utmContent: String? = null,

    @JsonName(name = "utm_medium")
    val utmMedium: String? = null,

    @JsonName(name = "utm_source")
    val utmSource: String? = null,

    @JsonName(name = "utm_term")
    val utmTerm: String? = null,

    @JsonName(name = "phone_number")
    val phoneNumber: String? = null
)
