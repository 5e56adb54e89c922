package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Its adapter must fill authToken and bizUserId, while wasAccountCreated may be absent or null and
 * then stays null.
 */
@JsonClass(generateAdapter = true)
data class ThirdPartySignupResponse(
    @Json(name = "auth_token")
    val authToken: String,
    @Json(name = "biz_user_id")
    val bizUserId: String,
    @Json(name = "was_account_created")
    val wasAccountCreated: Boolean? = null
)
