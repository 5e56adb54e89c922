/*
 * Holds a business phone number, which is required in JSON, plus optional comments and
 * metered_phone_number strings that default to null when their keys are missing.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessPhoneData(
    @Json(name = "phone_number")
    @field:Json(name = "phone_number")
    val phoneNumber: String,
    @Json(name = "comments")
    @field:Json(name = "comments") val comments: String?=null,
    @Json(name = "metered_phone_number")
    @field:Json(name = "metered_phone_number")
    val meteredPhoneNumber: String?=null,
)
