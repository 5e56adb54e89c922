package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param analyticType The type of the analytics
 * @param graphColor The color to display the graph with.
 * @param graphData The data shown in the graph
 * @param label The label for the chart.
 * @param showDelta Whether or not to show the delta.
 * @param total The total value
 * @param delta The delta, if available
 */
@JsonClass(generateAdapter = true)
public data class BizAnalytics(
    @Json(name = "analytic_type")
    val analyticType: BizAnalytics.AnalyticTypeEnum,
    @Json(name = "graph_color")
    val graphColor: String,
    @Json(name = "graph_data")
    val graphData: List<BizAnalyticsDataPoint>,

    @Json(name = "label")
    val label: String,
    @Json(name = "show_delta")
    val showDelta: Boolean,
    @Json(name = "total")
    val total: Int,
    @Json(name = "delta")
    val delta: Int? = null) {

    /**
     * The type of the analytics
     * Values: USER_VIEWS,CUSTOMER_LEADS,YELP_ADS
     */
    @JsonClass(generateAdapter = false)
    enum class AnalyticTypeEnum(val value: String) {

        /**
         * The JSON name matches the enum's value string, so a payload carrying "User views" reads
         * as USER_VIEWS and writes back as the same text.
         */
        @Json(name = "User views")
        USER_VIEWS("User views"),

        @Json(name = "Customer leads")
        CUSTOMER_LEADS("Customer leads"),

        /**
         * Matching is by exact string: "Yelp Ads" differs from "Yelp ads", and any string not
         * listed here has no constant to map to.
         */
        @Json(name = "Yelp Ads")
        YELP_ADS("Yelp Ads");
    }
}
