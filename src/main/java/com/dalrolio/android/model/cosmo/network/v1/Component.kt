/*
 * Describes one screen component by identifier and type name, plus a free-form configuration that
 * may be null.
 */
package com.dalrolio.android.model.cosmo.network.v1

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Component(
    @Json(name = "identifier") val identifier: String,
    @Json(name = "configuration") val configuration: Any?,
    @Json(name = "component_type") val type: String
)
