/*
 * Wraps a single required mtb object as the response body.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MTBDetailsResponse(
    @Json(name = "mtb")
    val mtb: MTB
)
