package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param discriminatorType - discriminator type
 * @param fallbackText - fallback text
 */
@JsonClass(generateAdapter = true)
data class MessageContent(
    @Json(name = "discriminator_type") val discriminatorType: String,
    @Json(name = "fallback_text") val fallbackText: String
)
