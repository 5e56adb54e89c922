/*
 * Request body completing an integer-passcode verification: the session identifier and passcode
 * are required, and the five utm fields are optional and default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Because the utm parameters have defaults, the adapter builds instances that lack utm keys
 * through the defaults-aware synthetic constructor.
 */
@JsonClass(generateAdapter = true)
data class VerificationWithIntegerPasscodeCompleteInfoV1(
    @Json(name = "session_id")
    val sessionId: String,
    @Json(name = "passcode")
    val passcode: Int,
    @Json(name = "utm_campaign")
    val utmCampaign: String? = null,
    @Json(name = "utm_content")
    val utmContent: String? = null,
    @Json(name = "utm_medium")
    val utmMedium: String? = null,
    @Json(name = "utm_source")
    val utmSource: String? = null,
    @Json(name = "utm_term")
    val utmTerm: String? = null
) {
    // utmTerm follows utmSource directly, without a label of its own.
    override fun toString(): String =
        "VerificationWithIntegerPasscodeCompleteInfoV1(sessionId=$sessionId, passcode=$passcode, " +
            "utmCampaign=$utmCampaign, utmContent=$utmContent, utmMedium=$utmMedium, " +
            "utmSource=$utmSource$utmTerm)"
}
