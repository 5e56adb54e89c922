package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three strings are required and have no defaults, so a missing or null key fails
 * deserialization.
 */
@JsonClass(generateAdapter = true)
data class ForcedUpdateMessageV1(
    @JsonName(name = "message")
    val message: String,
    @JsonName(name = "store_url")
    val storeUrl: String,
    @JsonName(name = "title")
    val title: String
)
