/*
 * Carries signup fields: required email, first name, last name and password, plus an optional
 * marketing flag, keyed by snake_case JSON names for Moshi.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BizSiteSignupData
    (
    @Json(name = "email")
    val email: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "is_marketing_allowed")
    val isMarketingAllowed: Boolean? = null
)
