/*
 * A name and value pair of strings, both required and serialized under the keys name and value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class UploadHeader(
    @Json(name = "name")
    public val name: String,
    @Json(name = "value")
    public val `value`: String,
)
