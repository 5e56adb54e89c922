package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents the response to an IBP claim
 */
@JsonClass(generateAdapter = true)
public data class IBPClaimResponseV1(
    @Json(name = "ibp_claim_request_id")
    public val ibpClaimRequestId: String,
    @Json(name = "initial_polling_interval")
    public val initialPollingInterval: Int
)
