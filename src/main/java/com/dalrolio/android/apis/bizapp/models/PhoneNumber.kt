/*
 * Holds a dialable number and its display text; both strings are required and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PhoneNumber(
    @Json(name = "dialable_number") val dialableNumber: String,
    @Json(name = "display") val display: String
)
