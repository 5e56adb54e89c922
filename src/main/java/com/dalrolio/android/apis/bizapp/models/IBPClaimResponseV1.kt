package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents the response to an IBP claim
 */
@JsonClass(generateAdapter = true)
public data class IBPClaimResponseV1(
    @JsonName(name = "ibp_claim_request_id")
    public val ibpClaimRequestId: String,
    @JsonName(name = "initial_polling_interval")
    public val initialPollingInterval: Int
)
