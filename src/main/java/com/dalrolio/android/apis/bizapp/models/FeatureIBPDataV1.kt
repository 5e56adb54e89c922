package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is required and non-null, so a payload missing any of these keys fails to parse
 * rather than falling back to a default. Money amounts are whole cents in an Int, so 1999 means
 * 19.99 in the currency given by currencyCode.
 */
@JsonClass(generateAdapter = true)
public data class FeatureIBPDataV1 (
    /**
     * the amount Campaign is collecting every month from the business
     */
    @Json(name = "campaign_monthly_budget_amount_in_cents")
    /**
     * the amount Campaign is collecting every month from the business
     */
    val campaignMonthlyBudgetAmountInCents: Int,
    /**
     * the currency code in which monies are expressed
     */
    @Json(name = "currency_code")
    /**
     * the currency code in which monies are expressed
     */
    val currencyCode: String,
    /**
     * the minimum number of cents the business can increase monthly budget
     */
    @Json(name = "minimum_ad_budget_increase_in_cents")
    /**
     * the minimum number of cents the business can increase monthly budget
     */
    val minimumAdBudgetIncreaseInCents: Int,
    /**
     * the amount from IBP Campaign should have a promotional period
     */
    @Json(name = "promo_monthly_amount_in_cents")
    /**
     * the amount from IBP Campaign should have a promotional period
     */
    val promoMonthlyAmountInCents: Int,
    /**
     * Campaign promo redemption code
     */
    @Json(name = "redemption_code")
    /**
     * Campaign promo redemption code
     */
    val redemptionCode: String
)
