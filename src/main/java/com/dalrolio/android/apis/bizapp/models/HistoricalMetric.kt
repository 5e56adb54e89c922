package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents a historical metric
 */
@JsonClass(generateAdapter = true)
public data class HistoricalMetric(
    @JsonName(name = "data")
    public val `data`: List<HistoricalMetricData>,
    @JsonName(name = "display_name")
    public val displayName: String,
    @JsonName(name = "name")
    public val name: NameEnum,
    @JsonName(name = "type")
    public val type: TypeEnum
) {
    @JsonClass(generateAdapter = false)
    public enum class NameEnum(
        public val `value`: String
    ) {
        @JsonName(name = "clicks")
        CLICKS("clicks"),
        @JsonName(name = "impressions")
        IMPRESSIONS("impressions"),
        @JsonName(name = "leads")
        LEADS("leads"),
        @JsonName(name = "cost_per_click")
        COST_PER_CLICK("cost_per_click"),
        @JsonName(name = "ad_spend")
        AD_SPEND("ad_spend"),
        @JsonName(name = "revenue_estimate")
        REVENUE_ESTIMATE("revenue_estimate"),
    }

    @JsonClass(generateAdapter = false)
    public enum class TypeEnum(
        public val `value`: String
    ) {
        @JsonName(name = "VALUE")
        VALUE("VALUE"),
        @JsonName(name = "AMOUNT")
        AMOUNT("AMOUNT"),
    }
}
