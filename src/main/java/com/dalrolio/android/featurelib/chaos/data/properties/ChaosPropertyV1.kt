package com.dalrolio.android.featurelib.chaos.data.properties

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A reference to a Chaos property: its [name] within the [scope] ("client" or "view") that holds it.
 */
@JsonClass(generateAdapter = true)
data class ChaosPropertyV1(
    @Json(name = "name") val name: String,
    @Json(name = "scope") val scope: String,
)
