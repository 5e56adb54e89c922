/*
 * Request body holding a business lead's contact details as six required strings, plus an optional
 * lead source, survey answers and UTM fields; Moshi generates an adapter that maps each property
 * to its snake_case key, and each optional property defaults to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class RestaurantsPitchRequestDemoBody(
    @Json(name = "biz_name") val bizName: String,
    @Json(name = "biz_user_id") val bizUserId: String,
    @Json(name = "email") val email: String,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "additional_lead_source") val additionalLeadSource: String? = null,
    @Json(name = "survey_answers") val surveyAnswers: Map<String, String>? = null,
    @Json(name = "utm_campaign") val utmCampaign: String? = null,
    @Json(name = "utm_content") val utmContent: String? = null,
    @Json(name = "utm_medium") val utmMedium: String? = null,
    @Json(name = "utm_source") val utmSource: String? = null,
    @Json(name = "utm_term") val utmTerm: String? = null
)
