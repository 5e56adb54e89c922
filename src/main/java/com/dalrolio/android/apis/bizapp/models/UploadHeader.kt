package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class UploadHeader(
    @JsonName(name = "name")
    public val name: String,
    @JsonName(name = "value")
    public val `value`: String,
)
