package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * @param discriminatorType - discriminator type
 * @param fallbackText - fallback text
 */
@JsonClass(generateAdapter = true)
data class MessageContent(
    @JsonName(name = "discriminator_type") val discriminatorType: String,
    @JsonName(name = "fallback_text") val fallbackText: String
)
