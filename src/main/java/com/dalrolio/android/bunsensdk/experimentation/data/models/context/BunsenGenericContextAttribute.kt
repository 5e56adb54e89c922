/*
 * JSON model of one context attribute, made of three required strings and a free-form payload map
 * whose values may be null.
 */
package com.dalrolio.android.bunsensdk.experimentation.data.models.context

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BunsenGenericContextAttribute(
    @Json(name = "namespace") val namespace: String,
    @Json(name = "source") val source: String,
    @Json(name = "alias") val alias: String,
    @Json(name = "payload") val payload: Map<String, Any?>
)
