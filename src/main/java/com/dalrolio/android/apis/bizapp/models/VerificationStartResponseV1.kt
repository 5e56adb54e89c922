package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * sessionId is required; absent or null session_id makes deserialization throw.
 */
@JsonClass(generateAdapter=true)
public data class VerificationStartResponseV1(
    @JsonName(name="session_id")
    val sessionId: String,
)
