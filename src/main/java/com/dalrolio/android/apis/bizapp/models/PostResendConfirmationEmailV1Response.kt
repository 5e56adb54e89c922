package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class PostResendConfirmationEmailV1Response(
    @JsonName(name = "message") val message : String? = null
)
