/*
 * Response model pairing a required auth token string with a required BizUserPrivate object under
 * biz_user.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class LoginWithBizSiteTokenResponse(
    @Json(name = "auth_token") val authToken: String,
    @Json(name = "biz_user") val bizUser: BizUserPrivate,
)
