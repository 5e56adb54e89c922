package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.JsonClass
import com.dalrolio.android.bw.JsonName

@JsonClass(generateAdapter = true)
data class VerificationStatusInfoV1(
    @JsonName(name = "session_id")
    val sessionId: String
)
