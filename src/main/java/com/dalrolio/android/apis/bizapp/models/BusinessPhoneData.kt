package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only phone_number is required; comments and metered_phone_number default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class BusinessPhoneData(
    @JsonName(name = "phone_number")
    @field:JsonName(name = "phone_number")
    val phoneNumber: String,
    @JsonName(name = "comments")
    @field:JsonName(name = "comments") val comments: String?=null,
    @JsonName(name = "metered_phone_number")
    @field:JsonName(name = "metered_phone_number")
    val meteredPhoneNumber: String?=null,
)
