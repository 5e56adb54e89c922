/*
 * Models a promotion banner. Its legal terms, marketing hook, redemption code and text are
 * required, while offer amount, duration and type default to null when absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PromotionBanner(
  @Json(name = "legal_terms")
  public val legalTerms: LegalTermsModal,
  @Json(name = "marketing_hook")
  public val marketingHook: MarketingHook,
  @Json(name = "redemption_code")
  public val redemptionCode: String,
  @Json(name = "text")
  public val text: String,
  @Json(name = "offer_amount")
  public val offerAmount: OfferAmount? = null,
  @Json(name = "promotion_duration")
  public val promotionDuration: PromotionDuration? = null,
  @Json(name = "promotion_type")
  public val promotionType: PromotionTypeEnum? = null,
) {
  /**
   * This enum is separate from Promotion.PromotionTypeEnum and has FREE_TRIAL in place of
   * INCREASE_CPC_BUDGET, so values of one type cannot be assigned to the other.
   */
  @JsonClass(generateAdapter = false)
  public enum class PromotionTypeEnum(
    public val `value`: String,
  ) {
    @Json(name = "ADDITIONAL_CPC_BUDGET")
    ADDITIONAL_CPC_BUDGET("ADDITIONAL_CPC_BUDGET"),
    @Json(name = "BONUS_ADS")
    BONUS_ADS("BONUS_ADS"),
    @Json(name = "CASH")
    CASH("CASH"),
    @Json(name = "FREE_TRIAL")
    FREE_TRIAL("FREE_TRIAL"),
  }
}
