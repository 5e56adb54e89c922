/*
 * Data class with three required JSON keys; its generated adapter rejects any that is missing or
 * null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BuySubscriptionResponse(
    @Json(name = "initial_polling_interval")
    val initialPollingInterval: Int,
    @Json(name = "is_upgrade_request")
    val isUpgradeRequest: Boolean,
    @Json(name = "purchase_request_id")
    val purchaseRequestId: String,
)
