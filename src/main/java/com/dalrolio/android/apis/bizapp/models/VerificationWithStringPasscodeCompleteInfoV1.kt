/*
 * Carries the session ID and code sent to complete a verification, plus five optional
 * campaign-tracking strings. The first two are required, and each of the other five defaults to
 * null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationWithStringPasscodeCompleteInfoV1(
    /* Session ID. */
    @Json(name = "session_id") /* Session ID. */ val sessionId: kotlin.String,
    /* Verification code. */ @Json(name = "passcode") /* Verification code. */
    val passcode: kotlin.String,
    @Json(name = "utm_campaign")
    val utmCampaign: kotlin.String? = null,
    @Json(name = "utm_content")
    val utmContent: kotlin.String? = null,
    @Json(name = "utm_medium")
    val utmMedium: kotlin.String? = null,
    @Json(name = "utm_source")
    val utmSource: kotlin.String? = null,
    @Json(name = "utm_term")
    val utmTerm: kotlin.String? = null
)
