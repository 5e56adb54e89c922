package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.JsonClass
import com.dalrolio.android.bw.JsonName

@JsonClass(generateAdapter = true)
data class VerificationStatusResponseV1(
    @JsonName(name = "claim_complete")
    val claimComplete: Boolean
)
