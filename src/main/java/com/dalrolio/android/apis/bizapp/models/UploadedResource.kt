package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class UploadedResource(
    @JsonName(name = "id")
    public val `id`: String,
    @JsonName(name = "url")
    public val url: String,
)
