package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The first four properties are required. The last three default to null when their key is absent,
 * which is why the adapter uses a bitmask of missing keys.
 */
@JsonClass(generateAdapter = true)
data class ProjectOpportunity(
    /**
     * The number of business slots remaining
     */
    @Json(name = "business_slots_remaining")
    val businessSlotsRemaining: Int,

    /**
     * The project opportunity expiry time
     */
    @Json(name = "expiry_time")
    val expiryTime: Int,

    /**
     * Whether the project opportunity has expired
     */
    @Json(name = "is_expired")
    val isExpired: Boolean,

    @Json(name = "project")
    val project: Project,

    /**
     * The price of this project opportunity
     */
    @Json(name = "lead_price")
    val leadPrice: Money? = null,

    /**
     * Price estimate tips for this project opportunity
     */
    @Json(name = "price_estimate_tips")
    @XNullable
    val priceEstimateTips: PriceEstimateTips? = null,

    /**
     * The time when this opportunity was read
     */
    @Json(name = "time_read")
    val timeRead: Int? = null
)
