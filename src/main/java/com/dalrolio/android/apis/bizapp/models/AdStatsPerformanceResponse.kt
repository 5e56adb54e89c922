package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Ad stats and performance metrics for an advertising campaign within a time period
 */
@e(generateAdapter = true)
data class AdStatsPerformanceResponse(
    /* Ad clicks received within the time period */
    @c(name = "ad_clicks")
        val adClicks: AdClicks,
    /* Estimated number of ad leads received within the time period */
    @c(name = "ad_leads")
        val adLeads: Int,
    /* Amount of ad spend estimated within the time period */
    @c(name = "current_ad_spend")
        val currentAdSpend: Amount,
    /* Estimated revenue earned from leads received within the time period */
    @c(name = "estimated_revenue")
        val estimatedRevenue: Amount,
    /* Enum value describing the ROI status to surface to users */
    @c(name = "roi_status")
        val roiStatus: RoiStatusEnum,
    /* The time period end date (timestamp) */
    @c(name = "time_period_end")
        val timePeriodEnd: Int,
    /* The time period start date (timestamp) */
    @c(name = "time_period_start")
        val timePeriodStart: Int
) {

    /**
     * Enum value describing the ROI status to surface to users
     */
    @e(generateAdapter = false)
    enum class RoiStatusEnum(val value: String) {
        /** The business has not setup their revenue estimator. */
        @c(name = "NO_REVENUE_ESTIMATOR_SETTINGS")
        NO_REVENUE_ESTIMATOR_SETTINGS("NO_REVENUE_ESTIMATOR_SETTINGS"),
        /** This campaign did not receive any lead yet. Therefore, ROI is not yet known. */
        @c(name = "NO_AD_LEADS")
        NO_AD_LEADS("NO_AD_LEADS"),
        /** Leads were received, but their total value was still less than the spend. */
        @c(name = "ROI_BETWEEN_ZERO_AND_ONE")
        ROI_BETWEEN_ZERO_AND_ONE("ROI_BETWEEN_ZERO_AND_ONE"),
        /** The estimated revenue is larger than the spend. */
        @c(name = "ROI_OVER_ONE")
        ROI_OVER_ONE("ROI_OVER_ONE"),
        /** Newly created campaign and it's impossible to say whether it's successful or not yet. */
        @c(name = "NEW_CAMPAIGN")
        NEW_CAMPAIGN("NEW_CAMPAIGN"),
        /** The campaign is bringing in negative revenue. */
        @c(name = "NEGATIVE_ROI")
        NEGATIVE_ROI("NEGATIVE_ROI")
    }
}
