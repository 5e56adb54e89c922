package com.dalrolio.android.model.cosmo.network.v1

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The component list is required; an empty list is accepted.
 */
@JsonClass(generateAdapter = true)
data class ScreenConfiguration(
    @JsonName(name = "components") val components: List<Component>
)
