package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field is required except isMarketingAllowed, which defaults to null when its key is
 * absent.
 */
@JsonClass(generateAdapter = true)
data class BizSiteSignupData
    (
    @JsonName(name = "email")
    val email: String,
    @JsonName(name = "first_name")
    val firstName: String,
    @JsonName(name = "last_name")
    val lastName: String,
    @JsonName(name = "password")
    val password: String,
    @JsonName(name = "is_marketing_allowed")
    val isMarketingAllowed: Boolean? = null
)
