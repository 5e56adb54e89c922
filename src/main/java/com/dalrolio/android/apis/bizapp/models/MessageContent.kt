package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @param discriminatorType - discriminator type
 * @param fallbackText - fallback text
 */
@JsonClass(generateAdapter = true)
data class MessageContent(
    @JsonName(name = "discriminator_type") val discriminatorType: String,
    @JsonName(name = "fallback_text") val fallbackText: String
)
