/*
 * Holds a one-click ads restart response: ad preview, budget, edit subtitle, legal disclaimer and
 * payment instruments are required. Upgrade products, promotion, the smart-budget flag and the tax
 * disclaimer may be missing and then default to null. Promotion additionally carries the XNullable
 * annotation.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OneClickAdsRestartResponseV2(
    @Json(name = "ad_preview") val adPreview: AdPreview,
    @Json(name = "budget") val budget: BudgetInfo,
    @Json(name = "edit_ad_subtitle") val editAdSubtitle: String,
    @Json(name = "legal_disclaimer") val legalDisclaimer: String,
    @Json(name = "payment_instruments") val paymentInstruments: PaymentInstruments,
    @Json(name = "page_upgrade_products") val pageUpgradeProducts: List<ProductV2>? = null,
    @Json(name = "promotion") @XNullable val promotion: NullablePromotionBanner? = null,
    @Json(name = "should_show_smart_budget") val shouldShowSmartBudget: Boolean? = null,
    @Json(name = "tax_disclaimer") val taxDisclaimer: String? = null
)
