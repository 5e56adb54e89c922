/*
 * Groups a list of Attachment values under a discriminator type and fallback text; none of the
 * three has a default, so JSON must supply all of them.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AttachmentGroupingMessage(
    @Json(name = "discriminator_type") val discriminatorType: String,
    @Json(name = "fallback_text") val fallbackText: String,
    @Json(name = "attachments") val attachments: List<Attachment>,
)
