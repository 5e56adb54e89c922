package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass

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
        @com.dalrolio.android.json.JsonName(name = "passcode")
        val passcode: String,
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
        @com.dalrolio.android.json.JsonName(name = "enc_email_addr")
        val encEmailAddr: String? = null
)
