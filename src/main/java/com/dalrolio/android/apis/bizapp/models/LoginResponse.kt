package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Login result; both the token and the user id are required strings.
 */
@JsonClass(generateAdapter = true)
data class LoginResponse(
    @JsonName(name = "auth_token") val authToken: String,
    @JsonName(name = "biz_user_id") val bizUserId: String,
)
