/*
 * Carries a phone number and five campaign-tracking strings used to start SMS verification. Every
 * property is nullable and defaults to null, so any of them may be left out.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SmsVerificationStartInfoV1(
    @Json(name = "utm_campaign")
    val utmCampaign: String? = null,

    @Json(name = "utm_content")
    val utmContent: String? = null,

    @Json(name = "utm_medium")
    val utmMedium: String? = null,

    @Json(name = "utm_source")
    val utmSource: String? = null,

    @Json(name = "utm_term")
    val utmTerm: String? = null,

    @Json(name = "phone_number")
    val phoneNumber: String? = null
)
