package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class VerificationStatusInfoV1(
    @JsonName(name = "session_id")
    val sessionId: String
)
