package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The authToken and bizUserId fields are required. If was_account_created is absent, its value
 * defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ThirdPartySignupResponse(
    @JsonName(name = "auth_token")
    val authToken: String,
    @JsonName(name = "biz_user_id")
    val bizUserId: String,
    @JsonName(name = "was_account_created")
    val wasAccountCreated: Boolean? = null
)
