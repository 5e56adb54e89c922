package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass

/**
 * v1 of [EmailVerificationStartInfo].
 * @property email the type [String] representing the destination where a new email shall be sent to
 * @property utmCampaign the `utm_campaign` tracking parameter
 * @property utmContent the `utm_content` tracking parameter
 * @property utmMedium the `utm_medium` tracking parameter
 * @property utmSource the `utm_source` tracking parameter
 * @property utmTerm the `utm_term` tracking parameter
 * */

@JsonClass(generateAdapter = true)
data class EmailVerificationStartInfoV1(
        @com.squareup.moshi.Json(name = "email")
        val email: String,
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
)
