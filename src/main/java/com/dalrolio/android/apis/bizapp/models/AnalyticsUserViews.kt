package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property chartData (Known as `chart_data`) History of views
 * @property numMobilePageViews (Known as `num_mobile_page_views`) Number of mobile page views
 * @property numSearchAppearances (Known as `num_search_appearances`) Number of search appearances
 * @property quantityTitle (Known as `quantity_title`) Title of `total` value.
 */
@JsonClass(generateAdapter = true)
public data class AnalyticsUserViews(
    @Json(name = "chart_data") public val chartData: List<BizAnalyticsDataPointISODate>,
    @Json(name = "num_mobile_page_views") public val numMobilePageViews: Int,
    @Json(name = "num_search_appearances") public val numSearchAppearances: Int,
    @Json(name = "quantity_title") public val quantityTitle: String,
    @Json(name = "title") public val title: String,
    @Json(name = "total") public val total: Int,
    @Json(name = "delta") public val delta: Int? = null,
    @Json(name = "estimate") public val estimate: Int? = null
)
