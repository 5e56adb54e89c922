package com.dalrolio.android.bunsensdk.experimentation.data.models.context

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Serialized by BunsenGenericContextJsonAdapter; both fields are required in JSON.
 */
@JsonClass(generateAdapter = true)
data class BunsenGenericContext(
    @JsonName(name = "id") val id: String,
    @JsonName(name = "attributes") val attributes: List<BunsenGenericContextAttribute>
)
