package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The adapter is generated for this class, so renaming a property or its JSON name needs the
 * adapter to match.
 */
@e(generateAdapter = true)
data class VerificationWithStringPasscodeCompleteInfoV1(
    /* Session ID. */
    @c(name = "session_id") /* Session ID. */ val sessionId: kotlin.String,
    /* Verification code. */ @c(name = "passcode") /* Verification code. */
    val passcode: kotlin.String,
    @c(name = "utm_campaign")
    val utmCampaign: kotlin.String? = null,
    @c(name = "utm_content")
    val utmContent: kotlin.String? = null,
    @c(name = "utm_medium")
    val utmMedium: kotlin.String? = null,
    @c(name = "utm_source")
    val utmSource: kotlin.String? = null,
    @c(name = "utm_term")
    val utmTerm: kotlin.String? = null
)
