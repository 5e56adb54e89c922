package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(
    generateAdapter = true
)
/**
 * Both flags are required, so a response lacking either one fails to parse.
 */
public data class CallVerificationStatusResponseV1(
    @JsonName(
        name = "claim_complete"
    )
    public val claimComplete: Boolean,
    @JsonName(
        name = "pending_phone_change_approval"
    )
    public val pendingPhoneChangeApproval: Boolean,
)
