/*
 * Start response pairing the session identifier with a passcode held as text; both JSON keys are
 * required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VerificationWithStringPassCodeStartResponseV1(
    @Json(name = "session_id")
    val sessionId: String,
    @Json(name = "passcode")
    val passcode: String
)
