package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only the first five properties are required. Every other property defaults to null, so a
 * generated adapter can build this class when those JSON keys are missing.
 */
@JsonClass(generateAdapter = true)
public data class OneClickAdsRestartResponseV3(
  @JsonName(name = "ad_preview")
  public val adPreview: AdPreview,
  @JsonName(name = "budget")
  public val budget: BudgetInfo,
  @JsonName(name = "edit_ad_subtitle")
  public val editAdSubtitle: String,
  @JsonName(name = "legal_disclaimer")
  public val legalDisclaimer: String,
  @JsonName(name = "payment_instruments")
  public val paymentInstruments: PaymentInstruments,
  @JsonName(name = "add_new_card_deeplink")
  public val addNewCardDeeplink: String? = null,
  @JsonName(name = "last_attached_promotion")
  @XNullable
  public val lastAttachedPromotion: NullablePromotionBannerWithState? = null,
  @JsonName(name = "page_upgrade_products")
  public val pageUpgradeProducts: List<ProductV2>? = null,
  @JsonName(name = "promotion")
  @XNullable
  public val promotion: NullablePromotionBanner? = null,
  @JsonName(name = "sales_tax_text")
  public val salesTaxText: String? = null,
  @JsonName(name = "should_show_smart_budget")
  public val shouldShowSmartBudget: Boolean? = null,
  @JsonName(name = "tax_disclaimer")
  public val taxDisclaimer: String? = null,
)
