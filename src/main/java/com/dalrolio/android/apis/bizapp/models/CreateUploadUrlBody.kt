package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class CreateUploadUrlBody(
    @JsonName(name = "mime_type") val mimeType: String
)
