package com.dalrolio.android.model.cosmo.network.v1

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The configuration is untyped and nullable, while identifier and type must both be present.
 */
@JsonClass(generateAdapter = true)
data class Component(
    @JsonName(name = "identifier") val identifier: String,
    @JsonName(name = "configuration") val configuration: Any?,
    @JsonName(name = "component_type") val type: String
)
