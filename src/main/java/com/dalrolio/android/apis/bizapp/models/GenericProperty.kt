/*
 * Model for a named property and its type string; both are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericProperty(
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: String
)
