package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class VerificationWithIntegerPasscodeCompleteInfoV1(
    @JsonName(name = "session_id")
    val sessionId: String,
    @JsonName(name = "passcode")
    val passcode: Int,
    @JsonName(name = "utm_campaign")
    val utmCampaign: String? = null,
    @JsonName(name = "utm_content")
    val utmContent: String? = null,
    @JsonName(name = "utm_medium")
    val utmMedium: String? = null,
    @JsonName(name = "utm_source")
    val utmSource: String? = null,
    @JsonName(name = "utm_term")
    val utmTerm: String? = null
) {
    // utmTerm follows utmSource directly, without a label of its own.
    override fun toString(): String =
        "VerificationWithIntegerPasscodeCompleteInfoV1(sessionId=$sessionId, passcode=$passcode, " +
            "utmCampaign=$utmCampaign, utmContent=$utmContent, utmMedium=$utmMedium, " +
            "utmSource=$utmSource$utmTerm)"
}
