package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class PriceEstimateTips(
    @JsonName(name = "biz_price_rate_month_str") val bizPriceRateMonthStr : String,
    @JsonName(name = "") val showTipForNmi : Boolean,
    @JsonName(name = "show_price_modal_post_nmi") val showPriceModalPostNmi : Boolean? = null,
    @JsonName(name = "show_tip_before_quote") val showTipBeforeQuote : Boolean? = null
) {
    override fun toString(): String =
        "PriceEstimateTips(bizPriceRateMonthStr=" + bizPriceRateMonthStr + "" + showTipForNmi +
            ", showPriceModalPostNmi=" + showPriceModalPostNmi + ", showTipBeforeQuote=" +
            showTipBeforeQuote + ")"
}
