/*
 * Carries a single required flag read from the JSON key is_email_confirmed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ClaimBizUserPassportV1(
    @Json(name = "is_email_confirmed")
    val isEmailConfirmed: Boolean
)
