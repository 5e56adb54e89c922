package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A business as the business owner's app sees it: address, ratings, photos and what it has set up.
 */
@JsonClass(generateAdapter = true)
data class Business(
    @Json(name = "address1")
    val address1: String,
    @Json(name = "ads_v2_dashboard_enabled")
    val adsV2DashboardEnabled: Boolean,
    @Json(name = "advertiser_status")
    val advertiserStatus: AdvertiserStatusEnum,
    @Json(name = "alias")
    val alias: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "formatted_city")
    val formattedCity: String,
    @Json(name = "has_business_upgrades")
    val hasBusinessUpgrades: Boolean,
    @Json(name = "id")
    val id: String,
    @Json(name = "is_ad_campaign_self_serve")
    val isAdCampaignSelfServe: Boolean,
    @Json(name = "is_advertiser")
    val isAdvertiser: Boolean,
    @Json(name = "is_cta_qualified")
    val isCtaQualified: Boolean,
    @Json(name = "latitude")
    val latitude: Float,
    @Json(name = "longitude")
    val longitude: Float,
    @Json(name = "name")
    val name: String,
    @Json(name = "needs_cta_setup")
    val needsCtaSetup: Boolean,
    @Json(name = "needs_slideshow_setup")
    val needsSlideshowSetup: Boolean,
    @Json(name = "photos")
    val photos: List<Photo>,
    @Json(name = "rating")
    val rating: Float,
    @Json(name = "review_count")
    val reviewCount: Int,
    @Json(name = "state")
    val state: String,
    @Json(name = "unread_message_count")
    val unreadMessageCount: Int,
    @Json(name = "yelp_ads_enabled")
    val yelpAdsEnabled: Boolean,
    @Json(name = "zip")
    val zip: String,
    @Json(name = "address2")
    val address2: String? = null,
    @Json(name = "address3")
    val address3: String? = null,
    @Json(name = "currency_code")
    val currencyCode: String? = null,
    @Json(name = "is_opportunities_enabled")
    val isOpportunitiesEnabled: Boolean? = null,
    @Json(name = "is_questions_and_answers_enabled")
    val isQuestionsAndAnswersEnabled: Boolean? = null,
    @Json(name = "is_request_a_quote_enabled")
    val isRequestAQuoteEnabled: Boolean? = null,
    @Json(name = "opportunities_count")
    val opportunitiesCount: Int? = null,
    @Json(name = "timezone")
    val timezone: String? = null,
) {
    /**
     * Whether the business advertises now, did before, or never has.
     */
    enum class AdvertiserStatusEnum(val value: String) {
        @Json(name = "CURRENT_ADVERTISER")
        CURRENT_ADVERTISER("CURRENT_ADVERTISER"),
        @Json(name = "FORMER_ADVERTISER")
        FORMER_ADVERTISER("FORMER_ADVERTISER"),
        @Json(name = "NO_ADVERTISER")
        NO_ADVERTISER("NO_ADVERTISER")
    }
}
