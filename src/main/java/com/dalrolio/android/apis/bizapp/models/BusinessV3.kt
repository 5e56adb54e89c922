package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * No property has a default or is nullable, so all six keys must be present and non-null in JSON.
 */
@JsonClass(generateAdapter = true)
public data class BusinessV3(
  @JsonName(name = "ads_navigation_config")
  public val adsNavigationConfig: Map<String, NavigationRules>,
  @JsonName(name = "is_ad_campaign_self_serve")
  public val isAdCampaignSelfServe: Boolean,
  @JsonName(name = "needs_service_offerings_setup")
  public val needsServiceOfferingsSetup: Boolean,
  @JsonName(name = "show_inbox_inbound_sales_banner")
  public val showInboxInboundSalesBanner: Boolean,
  @JsonName(name = "show_service_offerings_changed_banner")
  public val showServiceOfferingsChangedBanner: Boolean,
  @JsonName(name = "yelp_ads_enabled")
  public val yelpAdsEnabled: Boolean,
)
