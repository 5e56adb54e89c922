/*
 * Holds a business payload whose six properties are non-null and have no defaults, so every
 * @Json-named key must appear with a non-null value; BusinessV3JsonAdapter enforces this when
 * reading.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessV3(
  @Json(name = "ads_navigation_config")
  public val adsNavigationConfig: Map<String, NavigationRules>,
  @Json(name = "is_ad_campaign_self_serve")
  public val isAdCampaignSelfServe: Boolean,
  @Json(name = "needs_service_offerings_setup")
  public val needsServiceOfferingsSetup: Boolean,
  @Json(name = "show_inbox_inbound_sales_banner")
  public val showInboxInboundSalesBanner: Boolean,
  @Json(name = "show_service_offerings_changed_banner")
  public val showServiceOfferingsChangedBanner: Boolean,
  @Json(name = "yelp_ads_enabled")
  public val yelpAdsEnabled: Boolean,
)
