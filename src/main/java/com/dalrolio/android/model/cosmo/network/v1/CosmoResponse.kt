package com.dalrolio.android.model.cosmo.network.v1

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The screen map is required, while the free-form data map may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class CosmoResponse(
    @JsonName(name = "screen_configurations") val screenConfigurations: Map<String, ScreenConfiguration>,
    @JsonName(name = "data") val data: Map<String, Any>?
)
