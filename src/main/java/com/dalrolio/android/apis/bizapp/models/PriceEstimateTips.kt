/*
 * Model with a required string, a required boolean, and two optional booleans that default to null
 * when their keys are absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PriceEstimateTips(
    @Json(name = "biz_price_rate_month_str") val bizPriceRateMonthStr : String,
    @Json(name = "") val showTipForNmi : Boolean,
    @Json(name = "show_price_modal_post_nmi") val showPriceModalPostNmi : Boolean? = null,
    @Json(name = "show_tip_before_quote") val showTipBeforeQuote : Boolean? = null
) {
    /**
     * Replaces the data-class toString, joining all four property values in declaration order.
     */
    override fun toString(): String =
        "PriceEstimateTips(bizPriceRateMonthStr=" + bizPriceRateMonthStr + "" + showTipForNmi +
            ", showPriceModalPostNmi=" + showPriceModalPostNmi + ", showTipBeforeQuote=" +
            showTipBeforeQuote + ")"
}
