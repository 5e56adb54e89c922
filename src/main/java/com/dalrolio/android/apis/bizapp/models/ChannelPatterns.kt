package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both strings are required and have no defaults.
 */
@JsonClass(generateAdapter = true)
data class ChannelPatterns(
    @JsonName(name = "conversation")
    val conversation: String,
    @JsonName(name = "project")
    val project: String
)
