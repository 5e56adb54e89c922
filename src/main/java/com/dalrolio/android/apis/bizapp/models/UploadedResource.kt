/*
 * An id and url pair of strings, both non-null, so parsed JSON must supply both.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class UploadedResource(
    @Json(name = "id")
    public val `id`: String,
    @Json(name = "url")
    public val url: String,
)
