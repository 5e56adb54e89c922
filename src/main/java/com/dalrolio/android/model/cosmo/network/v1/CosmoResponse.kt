/*
 * Top-level screen response: screen configurations keyed by name, plus an optional free-form data
 * map.
 */
package com.dalrolio.android.model.cosmo.network.v1

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CosmoResponse(
    @Json(name = "screen_configurations") val screenConfigurations: Map<String, ScreenConfiguration>,
    @Json(name = "data") val data: Map<String, Any>?
)
