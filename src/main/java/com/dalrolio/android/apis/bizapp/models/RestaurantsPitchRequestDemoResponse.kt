package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.JsonClass
import com.dalrolio.android.moshi.JsonName

@JsonClass(generateAdapter = true)
data class RestaurantsPitchRequestDemoResponse(
    @JsonName(name = "error") val error: String? = null,
    @JsonName(name = "success") val success: Boolean? = null
)
