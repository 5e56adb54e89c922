package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A web address: the full URL and, when the server sends one, the text to display for it.
 */
@JsonClass(generateAdapter = true)
data class WebURL(
    @Json(name = "full")
    val full: String,
    @Json(name = "display")
    val display: String? = null,
)
