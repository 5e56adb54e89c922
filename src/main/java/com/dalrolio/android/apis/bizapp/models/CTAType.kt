/*
 * Enum of the two CTA variants, MOBILE and DESKTOP, which Moshi reads and writes through their
 * @Json names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
enum class CTAType(
    val value: String
) {
    @Json(name = "MOBILE")
    MOBILE("MOBILE"),
    
    @Json(name = "DESKTOP")
    DESKTOP("DESKTOP")
}
