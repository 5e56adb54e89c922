package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class DesktopCTAPrompt(
    @JsonName(name = "action_label") val actionLabel: String,
    @JsonName(name = "action_placeholder") val actionPlaceholder: String,
    @JsonName(name = "action_text") val actionText: String,
    @JsonName(name = "action_text_placeholder") val actionTextPlaceholder: String,
    @JsonName(name = "action_type") val actionType: String
)
