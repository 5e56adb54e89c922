package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass

/**
 * v1 of [EmailVerificationCompleteInfo].
 * @property passcode the type [String] representing the passcode/verification code
 * @property utmCampaign the `utm_campaign` tracking parameter
 * @property utmContent the `utm_content` tracking parameter
 * @property utmMedium the `utm_medium` tracking parameter
 * @property utmSource the `utm_source` tracking parameter
 * @property utmTerm the `utm_term` tracking parameter
 * @property encEmailAddr the type [String] holding the `enc_email_addr` value
 * */

@JsonClass(generateAdapter = true)
data class EmailVerificationCompleteInfoV1(
        @com.squareup.moshi.Json(name = "passcode")
        val passcode: String,
        @com.squareup.moshi.Json(name = "utm_campaign")
        val utmCampaign: String? = null,
        @com.squareup.moshi.Json(name = "utm_content")
        val  utmContent: String? = null,
        @com.squareup.moshi.Json(name = "utm_medium")
        val  utmMedium: String? = null,
        @com.squareup.moshi.Json(name = "utm_source")
        val  utmSource: String? = null,
        @com.squareup.moshi.Json(name = "utm_term")
        val  utmTerm: String? = null,
        @com.squareup.moshi.Json(name = "enc_email_addr")
        val encEmailAddr: String? = null
)
