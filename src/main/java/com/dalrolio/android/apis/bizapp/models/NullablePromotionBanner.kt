package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * JSON model with four required fields. The three trailing fields default to null when their keys
 * are missing.
 */
@e(generateAdapter = true)
data class NullablePromotionBanner(
    @c(name = "legal_terms")
    val legalTerms: LegalTermsModal,
    @c(name = "marketing_hook")
    val marketingHook: MarketingHook,
    @c(name = "redemption_code")
    val redemptionCode: String,
    @c(name = "text")
    val text: String,
    @c(name = "offer_amount")
    val offerAmount: OfferAmount? = null,
    @c(name = "promotion_duration")
    val promotionDuration: PromotionDuration? = null,
    @c(name = "promotion_type")
    val promotionType: PromotionTypeEnum? = null
) {
    @e(generateAdapter = false)
    enum class PromotionTypeEnum(val value: String) {
        @c(name = "ADDITIONAL_CPC_BUDGET")
        ADDITIONAL_CPC_BUDGET("ADDITIONAL_CPC_BUDGET"),

        @c(name = "BONUS_ADS")
        BONUS_ADS("BONUS_ADS"),

        @c(name = "CASH")
        CASH("CASH"),

        @c(name = "FREE_TRIAL")
        FREE_TRIAL("FREE_TRIAL")
    }
}
