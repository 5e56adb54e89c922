/*
 * Holds a demo-request reply: optional error text and success flag, each null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class RestaurantsPitchRequestDemoResponse(
    @Json(name = "error") val error: String? = null,
    @Json(name = "success") val success: Boolean? = null
)
