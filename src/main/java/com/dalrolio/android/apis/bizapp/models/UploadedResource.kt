package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class UploadedResource(
    @JsonName(name = "id")
    public val `id`: String,
    @JsonName(name = "url")
    public val url: String,
)
