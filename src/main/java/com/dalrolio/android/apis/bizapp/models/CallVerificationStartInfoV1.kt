/*
 * Carries the five utm_ values plus a phone number and extension for starting call verification,
 * all as nullable Strings bound to the JSON keys named in their annotations.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
/**
 * Every parameter defaults to null, so an empty JSON object yields an instance with all fields
 * null.
 */
public data class CallVerificationStartInfoV1(
    @Json(
        name = "utm_campaign"
    )
    public val utmCampaign: String? = null,
    @Json(
        name = "utm_content"
    )
    public val utmContent: String? = null,
    @Json(
        name = "utm_medium"
    )
    public val utmMedium: String? = null,
    @Json(
        name = "utm_source"
    )
    public val utmSource: String? = null,
    @Json(
        name = "utm_term"
    )
    public val utmTerm: String? = null,
    @Json(
        name = "phone_number"
    )
    public val phoneNumber: String? = null,
    @Json(
        name = "phone_number_extension"
    )
    public val phoneNumberExtension: String? = null,
)
