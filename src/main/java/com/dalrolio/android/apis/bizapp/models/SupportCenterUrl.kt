package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class SupportCenterUrl(
    @JsonName(name = "display_text")
    val displayText: String,
    @JsonName(name = "label")
    val label: String,
    @JsonName(name = "url")
    val url: String
)
