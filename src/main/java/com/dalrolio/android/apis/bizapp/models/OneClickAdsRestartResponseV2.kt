package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * adPreview, budget, editAdSubtitle, legalDisclaimer and paymentInstruments are required. The last
 * four may be omitted and then default to null. promotion is also tagged XNullable.
 */
@e(generateAdapter = true)
data class OneClickAdsRestartResponseV2(
    @c(name = "ad_preview") val adPreview: AdPreview,
    @c(name = "budget") val budget: BudgetInfo,
    @c(name = "edit_ad_subtitle") val editAdSubtitle: String,
    @c(name = "legal_disclaimer") val legalDisclaimer: String,
    @c(name = "payment_instruments") val paymentInstruments: PaymentInstruments,
    @c(name = "page_upgrade_products") val pageUpgradeProducts: List<ProductV2>? = null,
    @c(name = "promotion") @XNullable val promotion: NullablePromotionBanner? = null,
    @c(name = "should_show_smart_budget") val shouldShowSmartBudget: Boolean? = null,
    @c(name = "tax_disclaimer") val taxDisclaimer: String? = null
)
