package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
