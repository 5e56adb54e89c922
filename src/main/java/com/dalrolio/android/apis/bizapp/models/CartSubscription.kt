/*
 * Describes one subscription line in a cart as a Moshi-mapped data class whose JSON keys come from
 * the @Json names, with a nested enum limiting product to a fixed set of codes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * currencyCode, price and product have no defaults, so they must be supplied; marketFitPlanId and
 * promotionCode default to null and may be omitted.
 */
@JsonClass(generateAdapter = true)
public data class CartSubscription(
    @Json(name = "currency_code")
    public val currencyCode: String,
    @Json(name = "price")
    public val price: Int,
    @Json(name = "product")
    public val product: ProductEnum,
    @Json(name = "market_fit_plan_id")
    public val marketFitPlanId: Int? = null,
    @Json(name = "promotion_code")
    public val promotionCode: String? = null,
) {
    /**
     * Specifies the product type for the subscription
     */
    @JsonClass(generateAdapter = false)
    public enum class ProductEnum(public val `value`: String) {
        @Json(name = "ADS")
        ADS("ADS"),

        @Json(name = "BUNDLE")
        BUNDLE("BUNDLE"),

        @Json(name = "BUSINESS_HIGHLIGHTS")
        BUSINESS_HIGHLIGHTS("BUSINESS_HIGHLIGHTS"),

        @Json(name = "BUSINESS_LOGO")
        BUSINESS_LOGO("BUSINESS_LOGO"),

        @Json(name = "BUSINESS_PORTFOLIO")
        BUSINESS_PORTFOLIO("BUSINESS_PORTFOLIO"),

        @Json(name = "BUSINESS_POSTS")
        BUSINESS_POSTS("BUSINESS_POSTS"),

        @Json(name = "CALL_TO_ACTION")
        CALL_TO_ACTION("CALL_TO_ACTION"),

        @Json(name = "CALL_TRACKING")
        CALL_TRACKING("CALL_TRACKING"),

        @Json(name = "ENHANCED_PROFILE")
        ENHANCED_PROFILE("ENHANCED_PROFILE"),

        @Json(name = "MULTI_LOCATION_TOOLS")
        MULTI_LOCATION_TOOLS("MULTI_LOCATION_TOOLS"),

        @Json(name = "NEARBY_JOBS")
        NEARBY_JOBS("NEARBY_JOBS"),

        @Json(name = "NEARBY_JOBS_PAY_PER_RESPONSE")
        NEARBY_JOBS_PAY_PER_RESPONSE("NEARBY_JOBS_PAY_PER_RESPONSE"),

        @Json(name = "RESTRICT_COMPETITORS_ADS")
        RESTRICT_COMPETITORS_ADS("RESTRICT_COMPETITORS_ADS"),

        @Json(name = "SLIDESHOW")
        SLIDESHOW("SLIDESHOW"),

        @Json(name = "VERIFIED_LICENSE")
        VERIFIED_LICENSE("VERIFIED_LICENSE"),

        @Json(name = "VIDEO")
        VIDEO("VIDEO"),

        @Json(name = "YELP_GUARANTEED")
        YELP_GUARANTEED("YELP_GUARANTEED"),

        @Json(name = "YAP_FLAT_RATE")
        YAP_FLAT_RATE("YAP_FLAT_RATE"),
    }
}
