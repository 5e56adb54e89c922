/*
 * A Moshi JSON model holding a required latitude and longitude as doubles.
 */
package com.dalrolio.android.brandscreen.ui.components.multilocationmap

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val latitude: Double,
    val longitude: Double
)
