package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass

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
        @com.dalrolio.android.json.JsonName(name = "email")
        val email: String,
        @com.dalrolio.android.json.JsonName(name = "utm_campaign")
        val utmCampaign: String? = null,
        @com.dalrolio.android.json.JsonName(name = "utm_content")
        val  utmContent: String? = null,
        @com.dalrolio.android.json.JsonName(name = "utm_medium")
        val  utmMedium: String? = null,
        @com.dalrolio.android.json.JsonName(name = "utm_source")
        val  utmSource: String? = null,
        @com.dalrolio.android.json.JsonName(name = "utm_term")
        val  utmTerm: String? = null,
)
