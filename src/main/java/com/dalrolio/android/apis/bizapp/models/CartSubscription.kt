package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Subscription line in a cart; currency code, price and product are required, while the plan id
 * and promotion code default to null.
 */
@JsonClass(generateAdapter = true)
public data class CartSubscription(
    @JsonName(name = "currency_code")
    public val currencyCode: String,
    @JsonName(name = "price")
    public val price: Int,
    @JsonName(name = "product")
    public val product: ProductEnum,
    @JsonName(name = "market_fit_plan_id")
    public val marketFitPlanId: Int? = null,
    @JsonName(name = "promotion_code")
    public val promotionCode: String? = null,
) {
    /**
     * Specifies the product type for the subscription
     */
    @JsonClass(generateAdapter = false)
    public enum class ProductEnum(public val `value`: String) {
        /**
         * Each constant carries the same string as its JSON name, so the value and the serialized
         * form stay equal; a new constant needs both kept alike.
         */
        @JsonName(name = "ADS")
        ADS("ADS"),

        @JsonName(name = "BUNDLE")
        BUNDLE("BUNDLE"),

        @JsonName(name = "BUSINESS_HIGHLIGHTS")
        BUSINESS_HIGHLIGHTS("BUSINESS_HIGHLIGHTS"),

        @JsonName(name = "BUSINESS_LOGO")
        BUSINESS_LOGO("BUSINESS_LOGO"),

        @JsonName(name = "BUSINESS_PORTFOLIO")
        BUSINESS_PORTFOLIO("BUSINESS_PORTFOLIO"),

        @JsonName(name = "BUSINESS_POSTS")
        BUSINESS_POSTS("BUSINESS_POSTS"),

        @JsonName(name = "CALL_TO_ACTION")
        CALL_TO_ACTION("CALL_TO_ACTION"),

        @JsonName(name = "CALL_TRACKING")
        CALL_TRACKING("CALL_TRACKING"),

        @JsonName(name = "ENHANCED_PROFILE")
        ENHANCED_PROFILE("ENHANCED_PROFILE"),

        @JsonName(name = "MULTI_LOCATION_TOOLS")
        MULTI_LOCATION_TOOLS("MULTI_LOCATION_TOOLS"),

        @JsonName(name = "NEARBY_JOBS")
        NEARBY_JOBS("NEARBY_JOBS"),

        @JsonName(name = "NEARBY_JOBS_PAY_PER_RESPONSE")
        NEARBY_JOBS_PAY_PER_RESPONSE("NEARBY_JOBS_PAY_PER_RESPONSE"),

        @JsonName(name = "RESTRICT_COMPETITORS_ADS")
        RESTRICT_COMPETITORS_ADS("RESTRICT_COMPETITORS_ADS"),

        @JsonName(name = "SLIDESHOW")
        SLIDESHOW("SLIDESHOW"),

        @JsonName(name = "VERIFIED_LICENSE")
        VERIFIED_LICENSE("VERIFIED_LICENSE"),

        @JsonName(name = "VIDEO")
        VIDEO("VIDEO"),

        @JsonName(name = "YELP_GUARANTEED")
        YELP_GUARANTEED("YELP_GUARANTEED"),

        @JsonName(name = "YAP_FLAT_RATE")
        YAP_FLAT_RATE("YAP_FLAT_RATE"),
    }
}
