package com.dalrolio.android.bunsensdk.experimentation.data.models.context

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All four fields are required; payload values may be null, but the map itself may not.
 */
@JsonClass(generateAdapter = true)
data class BunsenGenericContextAttribute(
    @JsonName(name = "namespace") val namespace: String,
    @JsonName(name = "source") val source: String,
    @JsonName(name = "alias") val alias: String,
    @JsonName(name = "payload") val payload: Map<String, Any?>
)
