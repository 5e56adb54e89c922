package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four fields are required and non-null. The two action lists may be empty, but must be
 * present and not null.
 */
@JsonClass(generateAdapter = true)
public data class FeatureSpendDataV1 (
    /**
     * The amount of money it costs the business per lead
     */
    @Json(name = "cost_per_lead_amount")
    /**
     * The amount of money it costs the business per lead
     */
    val costPerLeadAmount: Money,
    /**
     * A description of how much money it costs the business per lead
     */
    @Json(name = "cost_per_lead_description")
    /**
     * A description of how much money it costs the business per lead
     */
    val costPerLeadDescription: String,
    /**
     * An array of UI actions to take when the view more info button is tapped
     */
    @Json(name = "cost_per_lead_tapped_action")
    /**
     * An array of UI actions to take when the view more info button is tapped
     */
    val costPerLeadTappedAction: List<GenericAction>,
    /**
     * An array of UI actions to take when the view the spend carousel
     */
    @Json(name = "cost_per_lead_viewed_action")
    /**
     * An array of UI actions to take when the view the spend carousel
     */
    val costPerLeadViewedAction: List<GenericAction>
)
