/*
 * Holds the one required MIME type string, written under the JSON key mime_type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class CreateUploadUrlBody(
    @Json(name = "mime_type") val mimeType: String
)
