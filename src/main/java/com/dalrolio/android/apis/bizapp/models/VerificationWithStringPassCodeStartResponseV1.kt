package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.JsonClass
import com.dalrolio.android.bw.JsonName

@JsonClass(generateAdapter = true)
data class VerificationWithStringPassCodeStartResponseV1(
    @JsonName(name = "session_id")
    val sessionId: String,
    @JsonName(name = "passcode")
    val passcode: String
)
