package com.dalrolio.android.brandscreen.ui.components.multilocationmap

import com.squareup.moshi.JsonClass as JsonModel

/** The brand screen's map of a brand's business locations. */
@JsonModel(generateAdapter = false)
data class ChaosMultiLocationMapV1(
    val locations: List<Location>
)
