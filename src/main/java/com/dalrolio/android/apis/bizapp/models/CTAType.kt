package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
