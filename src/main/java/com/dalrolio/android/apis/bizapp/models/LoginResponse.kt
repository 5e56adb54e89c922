/*
 * Response model carrying an auth token and a biz user id, both required strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "auth_token") val authToken: String,
    @Json(name = "biz_user_id") val bizUserId: String,
)
