package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class RestaurantsPitchRequestDemoResponse(
    @JsonName(name = "error") val error: String? = null,
    @JsonName(name = "success") val success: Boolean? = null
)
