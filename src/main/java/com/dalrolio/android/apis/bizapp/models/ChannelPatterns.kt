/*
 * Pairs two required strings read from the JSON keys conversation and project.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ChannelPatterns(
    @Json(name = "conversation")
    val conversation: String,
    @Json(name = "project")
    val project: String
)
