/*
 * Models a link entry made of three required strings: display text, label and URL.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SupportCenterUrl(
    @Json(name = "display_text")
    val displayText: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "url")
    val url: String
)
