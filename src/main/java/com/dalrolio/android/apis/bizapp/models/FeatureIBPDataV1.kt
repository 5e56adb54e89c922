package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Every field is required and non-null, so a payload missing any of these keys fails to parse
 * rather than falling back to a default. Money amounts are whole cents in an Int, so 1999 means
 * 19.99 in the currency given by currencyCode.
 */
@e(generateAdapter = true)
public data class FeatureIBPDataV1 (
    /**
     * the amount Campaign is collecting every month from the business
     */
    @c(name = "campaign_monthly_budget_amount_in_cents")
    /**
     * the amount Campaign is collecting every month from the business
     */
    val campaignMonthlyBudgetAmountInCents: Int,
    /**
     * the currency code in which monies are expressed
     */
    @c(name = "currency_code")
    /**
     * the currency code in which monies are expressed
     */
    val currencyCode: String,
    /**
     * the minimum number of cents the business can increase monthly budget
     */
    @c(name = "minimum_ad_budget_increase_in_cents")
    /**
     * the minimum number of cents the business can increase monthly budget
     */
    val minimumAdBudgetIncreaseInCents: Int,
    /**
     * the amount from IBP Campaign should have a promotional period
     */
    @c(name = "promo_monthly_amount_in_cents")
    /**
     * the amount from IBP Campaign should have a promotional period
     */
    val promoMonthlyAmountInCents: Int,
    /**
     * Campaign promo redemption code
     */
    @c(name = "redemption_code")
    /**
     * Campaign promo redemption code
     */
    val redemptionCode: String
)
