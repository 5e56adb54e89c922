/*
 * Holds an optional geocoded area string, read from JSON key geocoded_area.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GeocodedArea (

    @Json(name = "geocoded_area")
    val geocodedArea: kotlin.String? = null

)
