/*
 * Describes a file attachment by id, MIME type and URL, all required in JSON, plus a resource name
 * that defaults to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Attachment(
    @Json(name = "id") val id: String,
    @Json(name = "mime_type") val mimeType: String,
    @Json(name = "url") val url: String,
    @XNullable @Json(name = "resource_name") val resourceName: String? = null,
)
