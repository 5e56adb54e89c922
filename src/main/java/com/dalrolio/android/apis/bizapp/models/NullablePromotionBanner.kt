/*
 * Holds a promotion banner as read from JSON: four required properties and three optional ones
 * that default to null, each mapped to a snake_case key by @Json, with Moshi's code generator
 * supplying the adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NullablePromotionBanner(
    @Json(name = "legal_terms")
    val legalTerms: LegalTermsModal,
    @Json(name = "marketing_hook")
    val marketingHook: MarketingHook,
    @Json(name = "redemption_code")
    val redemptionCode: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "offer_amount")
    val offerAmount: OfferAmount? = null,
    @Json(name = "promotion_duration")
    val promotionDuration: PromotionDuration? = null,
    @Json(name = "promotion_type")
    val promotionType: PromotionTypeEnum? = null
) {
    @JsonClass(generateAdapter = false)
    enum class PromotionTypeEnum(val value: String) {
        @Json(name = "ADDITIONAL_CPC_BUDGET")
        ADDITIONAL_CPC_BUDGET("ADDITIONAL_CPC_BUDGET"),

        @Json(name = "BONUS_ADS")
        BONUS_ADS("BONUS_ADS"),

        @Json(name = "CASH")
        CASH("CASH"),

        @Json(name = "FREE_TRIAL")
        FREE_TRIAL("FREE_TRIAL")
    }
}
