package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three fields are required and have no defaults, so the generated adapter needs no mask.
 */
@JsonClass(generateAdapter = true)
data class BuySubscriptionResponse(
    @JsonName(name = "initial_polling_interval")
    val initialPollingInterval: Int,
    @JsonName(name = "is_upgrade_request")
    val isUpgradeRequest: Boolean,
    @JsonName(name = "purchase_request_id")
    val purchaseRequestId: String,
)
