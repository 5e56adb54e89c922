package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Login result carrying the token together with the full BizUserPrivate object; both are required.
 */
@JsonClass(generateAdapter = true)
data class LoginWithBizSiteTokenResponse(
    @JsonName(name = "auth_token") val authToken: String,
    @JsonName(name = "biz_user") val bizUser: BizUserPrivate,
)
