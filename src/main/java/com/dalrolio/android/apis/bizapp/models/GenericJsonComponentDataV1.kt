/*
 * Pairs a component type name with its parameters, both required and held as plain strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class GenericJsonComponentDataV1(
    @Json(name = "component_type")
    public val componentType: String,
    @Json(name = "parameters")
    public val parameters: String,
)
