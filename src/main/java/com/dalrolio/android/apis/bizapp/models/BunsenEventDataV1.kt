/*
 * Carries one event record as four required strings under snake_case JSON keys. The payload
 * travels as a single string value, not as a nested structure.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BunsenEventDataV1(@Json(name = "payload_json") val payloadJson: String,
                             @Json(name = "schema_alias") val schemaAlias: String,
                             @Json(name = "schema_ns") val schemaNs: String,
                             @Json(name = "schema_src") val schemaSrc: String)
