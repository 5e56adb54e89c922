package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Login result with token, user and business id, all required; the JSON key for businessId is
 * "business_id".
 */
@JsonClass(generateAdapter = true)
data class LoginWithConsumerAppTokenResponse(
    @JsonName(name = "auth_token") val authToken: String,
    @JsonName(name = "biz_user") val bizUser: BizUserPrivate,
    @JsonName(name = "business_id") val businessId: String,
)
