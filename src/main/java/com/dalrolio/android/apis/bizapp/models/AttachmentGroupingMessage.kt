package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
