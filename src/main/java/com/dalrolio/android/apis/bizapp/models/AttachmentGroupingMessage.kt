package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three properties are required and have no defaults; attachments is a list of Attachment
 * objects.
 */
@JsonClass(generateAdapter = true)
data class AttachmentGroupingMessage(
    @JsonName(name = "discriminator_type") val discriminatorType: String,
    @JsonName(name = "fallback_text") val fallbackText: String,
    @JsonName(name = "attachments") val attachments: List<Attachment>,
)
