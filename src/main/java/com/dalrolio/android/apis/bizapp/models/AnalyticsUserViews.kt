package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @property chartData (Known as `chart_data`) History of views
 * @property numMobilePageViews (Known as `num_mobile_page_views`) Number of mobile page views
 * @property numSearchAppearances (Known as `num_search_appearances`) Number of search appearances
 * @property quantityTitle (Known as `quantity_title`) Title of `total` value.
 */
@JsonClass(generateAdapter = true)
public data class AnalyticsUserViews(
    @JsonName(name = "chart_data") public val chartData: List<BizAnalyticsDataPointISODate>,
    @JsonName(name = "num_mobile_page_views") public val numMobilePageViews: Int,
    @JsonName(name = "num_search_appearances") public val numSearchAppearances: Int,
    @JsonName(name = "quantity_title") public val quantityTitle: String,
    @JsonName(name = "title") public val title: String,
    @JsonName(name = "total") public val total: Int,
    @JsonName(name = "delta") public val delta: Int? = null,
    @JsonName(name = "estimate") public val estimate: Int? = null
)
