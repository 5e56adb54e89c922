package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * payloadJson is held as a plain string, so any nested JSON inside it stays unparsed here.
 */
@JsonClass(generateAdapter = true)
data class BunsenEventDataV1(@JsonName(name = "payload_json") val payloadJson: String,
                             @JsonName(name = "schema_alias") val schemaAlias: String,
                             @JsonName(name = "schema_ns") val schemaNs: String,
                             @JsonName(name = "schema_src") val schemaSrc: String)
