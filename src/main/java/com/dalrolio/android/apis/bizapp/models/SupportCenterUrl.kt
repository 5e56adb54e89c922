package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class SupportCenterUrl(
    @JsonName(name = "display_text")
    val displayText: String,
    @JsonName(name = "label")
    val label: String,
    @JsonName(name = "url")
    val url: String
)
