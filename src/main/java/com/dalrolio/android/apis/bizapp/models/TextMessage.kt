package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/** Text message */
@JsonClass(generateAdapter = true)
data class TextMessage(
        @Json(name = "discriminator_type")
        val discriminatorType: String,
        @Json(name = "fallback_text")
        val fallbackText: String,
        @Json(name = "text")
        val text: String
)
