package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * No adapter is generated; values map through the JsonName annotations.
 */
@JsonClass(generateAdapter = false)
enum class CTAType(
    val value: String
) {
    @JsonName(name = "MOBILE")
    MOBILE("MOBILE"),
    
    @JsonName(name = "DESKTOP")
    DESKTOP("DESKTOP")
}
