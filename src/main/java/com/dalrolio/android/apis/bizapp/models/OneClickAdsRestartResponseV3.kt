/*
 * Holds the V3 response shape: five required non-null properties and seven optional ones that
 * default to null, each mapped to a snake_case JSON key. lastAttachedPromotion and promotion carry
 * the XNullable qualifier, so their child adapters are looked up with it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * generateAdapter = true has Moshi codegen produce an adapter that tracks the seven defaulted
 * parameters in a bit mask.
 */
@JsonClass(generateAdapter = true)
public data class OneClickAdsRestartResponseV3(
  @Json(name = "ad_preview")
  public val adPreview: AdPreview,
  @Json(name = "budget")
  public val budget: BudgetInfo,
  @Json(name = "edit_ad_subtitle")
  public val editAdSubtitle: String,
  @Json(name = "legal_disclaimer")
  public val legalDisclaimer: String,
  @Json(name = "payment_instruments")
  public val paymentInstruments: PaymentInstruments,
  @Json(name = "add_new_card_deeplink")
  public val addNewCardDeeplink: String? = null,
  @Json(name = "last_attached_promotion")
  @XNullable
  public val lastAttachedPromotion: NullablePromotionBannerWithState? = null,
  @Json(name = "page_upgrade_products")
  public val pageUpgradeProducts: List<ProductV2>? = null,
  @Json(name = "promotion")
  @XNullable
  public val promotion: NullablePromotionBanner? = null,
  @Json(name = "sales_tax_text")
  public val salesTaxText: String? = null,
  @Json(name = "should_show_smart_budget")
  public val shouldShowSmartBudget: Boolean? = null,
  @Json(name = "tax_disclaimer")
  public val taxDisclaimer: String? = null,
)
