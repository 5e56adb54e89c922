/*
 * Response model with three required fields: an auth token, a BizUserPrivate object and a business
 * id.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class LoginWithConsumerAppTokenResponse(
    @Json(name = "auth_token") val authToken: String,
    @Json(name = "biz_user") val bizUser: BizUserPrivate,
    @Json(name = "business_id") val businessId: String,
)
