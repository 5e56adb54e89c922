package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both strings are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class PhoneNumber(
    @JsonName(name = "dialable_number") val dialableNumber: String,
    @JsonName(name = "display") val display: String
)
