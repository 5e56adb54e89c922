/*
 * Declares a metric with four required properties, and two enums listing the only strings accepted
 * for its name and type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents a historical metric
 */
@JsonClass(generateAdapter = true)
public data class HistoricalMetric(
    @Json(name = "data")
    public val `data`: List<HistoricalMetricData>,
    @Json(name = "display_name")
    public val displayName: String,
    @Json(name = "name")
    public val name: NameEnum,
    @Json(name = "type")
    public val type: TypeEnum
) {
    @JsonClass(generateAdapter = false)
    public enum class NameEnum(
        public val `value`: String
    ) {
        @Json(name = "clicks")
        CLICKS("clicks"),
        @Json(name = "impressions")
        IMPRESSIONS("impressions"),
        @Json(name = "leads")
        LEADS("leads"),
        @Json(name = "cost_per_click")
        COST_PER_CLICK("cost_per_click"),
        @Json(name = "ad_spend")
        AD_SPEND("ad_spend"),
        @Json(name = "revenue_estimate")
        REVENUE_ESTIMATE("revenue_estimate"),
    }

    @JsonClass(generateAdapter = false)
    public enum class TypeEnum(
        public val `value`: String
    ) {
        @Json(name = "VALUE")
        VALUE("VALUE"),
        @Json(name = "AMOUNT")
        AMOUNT("AMOUNT"),
    }
}
