package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class UploadHeader(
    @JsonName(name = "name")
    public val name: String,
    @JsonName(name = "value")
    public val `value`: String,
)
