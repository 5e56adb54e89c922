package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * resourceName may be absent or null; id, mimeType and url are required.
 */
@JsonClass(generateAdapter = true)
data class Attachment(
    @JsonName(name = "id") val id: String,
    @JsonName(name = "mime_type") val mimeType: String,
    @JsonName(name = "url") val url: String,
    @XNullable @JsonName(name = "resource_name") val resourceName: String? = null,
)
