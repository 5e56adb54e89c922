package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ad stats and performance metrics for an advertising campaign within a time period
 */
@JsonClass(generateAdapter = true)
data class AdStatsPerformanceResponse(
    /* Ad clicks received within the time period */
    @Json(name = "ad_clicks")
        val adClicks: AdClicks,
    /* Estimated number of ad leads received within the time period */
    @Json(name = "ad_leads")
        val adLeads: Int,
    /* Amount of ad spend estimated within the time period */
    @Json(name = "current_ad_spend")
        val currentAdSpend: Amount,
    /* Estimated revenue earned from leads received within the time period */
    @Json(name = "estimated_revenue")
        val estimatedRevenue: Amount,
    /* Enum value describing the ROI status to surface to users */
    @Json(name = "roi_status")
        val roiStatus: RoiStatusEnum,
    /* The time period end date (timestamp) */
    @Json(name = "time_period_end")
        val timePeriodEnd: Int,
    /* The time period start date (timestamp) */
    @Json(name = "time_period_start")
        val timePeriodStart: Int
) {

    /**
     * Enum value describing the ROI status to surface to users
     */
    @JsonClass(generateAdapter = false)
    enum class RoiStatusEnum(val value: String) {
        /** The business has not setup their revenue estimator. */
        @Json(name = "NO_REVENUE_ESTIMATOR_SETTINGS")
        NO_REVENUE_ESTIMATOR_SETTINGS("NO_REVENUE_ESTIMATOR_SETTINGS"),
        /** This campaign did not receive any lead yet. Therefore, ROI is not yet known. */
        @Json(name = "NO_AD_LEADS")
        NO_AD_LEADS("NO_AD_LEADS"),
        /** Leads were received, but their total value was still less than the spend. */
        @Json(name = "ROI_BETWEEN_ZERO_AND_ONE")
        ROI_BETWEEN_ZERO_AND_ONE("ROI_BETWEEN_ZERO_AND_ONE"),
        /** The estimated revenue is larger than the spend. */
        @Json(name = "ROI_OVER_ONE")
        ROI_OVER_ONE("ROI_OVER_ONE"),
        /** Newly created campaign and it's impossible to say whether it's successful or not yet. */
        @Json(name = "NEW_CAMPAIGN")
        NEW_CAMPAIGN("NEW_CAMPAIGN"),
        /** The campaign is bringing in negative revenue. */
        @Json(name = "NEGATIVE_ROI")
        NEGATIVE_ROI("NEGATIVE_ROI")
    }
}
