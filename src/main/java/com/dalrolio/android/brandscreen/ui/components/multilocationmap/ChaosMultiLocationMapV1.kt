package com.dalrolio.android.brandscreen.ui.components.multilocationmap

import com.squareup.moshi.JsonClass

/** The brand screen's map of a brand's business locations. */
@JsonClass(generateAdapter = false)
data class ChaosMultiLocationMapV1(
    val locations: List<Location>
)
