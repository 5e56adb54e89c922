/*
 * JSON model of a context, holding an id and its attribute list; both fields are required and
 * non-null.
 */
package com.dalrolio.android.bunsensdk.experimentation.data.models.context

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BunsenGenericContext(
    @Json(name = "id") val id: String,
    @Json(name = "attributes") val attributes: List<BunsenGenericContextAttribute>
)
