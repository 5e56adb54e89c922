package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/** Text message */
@JsonClass(generateAdapter = true)
data class TextMessage(
        @JsonName(name = "discriminator_type")
        val discriminatorType: String,
        @JsonName(name = "fallback_text")
        val fallbackText: String,
        @JsonName(name = "text")
        val text: String
)
