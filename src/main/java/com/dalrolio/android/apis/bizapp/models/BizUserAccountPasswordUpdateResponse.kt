/*
 * Holds the auth_token string returned after a password update, mapped to authToken.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BizUserAccountPasswordUpdateResponse(
    @Json(name = "auth_token")
    public val authToken: String,
)
