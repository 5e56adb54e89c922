package com.dalrolio.android.brandscreen.ui.components.multilocationmap

import com.squareup.moshi.JsonClass as JsonModel

/**
 * Both coordinates are required; null or missing values fail parsing.
 */
@JsonModel(generateAdapter = true)
data class Location(
    val latitude: Double,
    val longitude: Double
)
