/*
 * Describes a promotion by its amount, type and redemption period, all three required in JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Promotion(
  @Json(name = "amount")
  public val amount: Amount,
  @Json(name = "promotion_type")
  public val promotionType: PromotionTypeEnum,
  @Json(name = "redemption_period")
  public val redemptionPeriod: PromotionRedemptionPeriod,
) {
  @JsonClass(generateAdapter = false)
  public enum class PromotionTypeEnum(
    public val `value`: String,
  ) {
    @Json(name = "CASH")
    CASH("CASH"),
    @Json(name = "ADDITIONAL_CPC_BUDGET")
    ADDITIONAL_CPC_BUDGET("ADDITIONAL_CPC_BUDGET"),
    @Json(name = "INCREASE_CPC_BUDGET")
    INCREASE_CPC_BUDGET("INCREASE_CPC_BUDGET"),
    @Json(name = "BONUS_ADS")
    BONUS_ADS("BONUS_ADS"),
  }
}
