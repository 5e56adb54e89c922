package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The six leading fields have no default and must be present and non-null in JSON; the rest may be
 * missing.
 */
@JsonClass(generateAdapter = true)
data class RestaurantsPitchRequestDemoBody(
    @JsonName(name = "biz_name") val bizName: String,
    @JsonName(name = "biz_user_id") val bizUserId: String,
    @JsonName(name = "email") val email: String,
    @JsonName(name = "first_name") val firstName: String,
    @JsonName(name = "last_name") val lastName: String,
    @JsonName(name = "phone_number") val phoneNumber: String,
    @JsonName(name = "additional_lead_source") val additionalLeadSource: String? = null,
    @JsonName(name = "survey_answers") val surveyAnswers: Map<String, String>? = null,
    @JsonName(name = "utm_campaign") val utmCampaign: String? = null,
    @JsonName(name = "utm_content") val utmContent: String? = null,
    @JsonName(name = "utm_medium") val utmMedium: String? = null,
    @JsonName(name = "utm_source") val utmSource: String? = null,
    @JsonName(name = "utm_term") val utmTerm: String? = null
)
