/*
 * Reads and writes BusinessV3 as a JSON object with six required keys. One is a map of
 * NavigationRules, and the other five are booleans that share one adapter. fromJson gathers values
 * into nullable locals, skips unknown keys, and throws at once on an explicit null. After the
 * object ends, it throws for any key that never appeared. toJson writes all six keys in a fixed
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class BusinessV3JsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessV3>() {
  /**
   * Each name's index is its case number in fromJson, so this list and the when branches must be
   * reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads_navigation_config",
      "is_ad_campaign_self_serve", "needs_service_offerings_setup",
      "show_inbox_inbound_sales_banner", "show_service_offerings_changed_banner", "yelp_ads_enabled")

  private val mapOfStringNavigationRulesAdapter: JsonAdapter<Map<String, NavigationRules>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, NavigationRules::class.java),
      emptySet(), "adsNavigationConfig")

  /**
   * Requested for the primitive boolean type, and reused for all five flags because they share
   * that type and carry no qualifier annotations.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAdCampaignSelfServe")

  public override fun toString(): String = buildString(
      capacity = 32
  ) {
    append("GeneratedJsonAdapter(BusinessV3)")
  }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): BusinessV3 {
    // Null in these locals means "not seen yet"; the final when turns any null that remains into a
    // missingProperty error.
    var adsNavigationConfig: Map<String, NavigationRules>? = null
    var isAdCampaignSelfServe: Boolean? = null
    var needsServiceOfferingsSetup: Boolean? = null
    var showInboxInboundSalesBanner: Boolean? = null
    var showServiceOfferingsChangedBanner: Boolean? = null
    var yelpAdsEnabled: Boolean? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          adsNavigationConfig = mapOfStringNavigationRulesAdapter.fromJson(reader)
          // A JSON null for a non-null property fails here, and the error names both the Kotlin
          // property and the JSON key. If a key repeats, the last value wins.
          if (adsNavigationConfig == null) {
            throw Util.unexpectedNull("adsNavigationConfig", "ads_navigation_config", reader)
          }
        }
        1 -> {
          isAdCampaignSelfServe = booleanAdapter.fromJson(reader)
          if (isAdCampaignSelfServe == null) {
            throw Util.unexpectedNull("isAdCampaignSelfServe", "is_ad_campaign_self_serve",
                reader)
          }
        }
        2 -> {
          needsServiceOfferingsSetup = booleanAdapter.fromJson(reader)
          if (needsServiceOfferingsSetup == null) {
            throw Util.unexpectedNull("needsServiceOfferingsSetup",
                "needs_service_offerings_setup", reader)
          }
        }
        3 -> {
          showInboxInboundSalesBanner = booleanAdapter.fromJson(reader)
          if (showInboxInboundSalesBanner == null) {
            throw Util.unexpectedNull("showInboxInboundSalesBanner",
                "show_inbox_inbound_sales_banner", reader)
          }
        }
        4 -> {
          showServiceOfferingsChangedBanner = booleanAdapter.fromJson(reader)
          if (showServiceOfferingsChangedBanner == null) {
            throw Util.unexpectedNull("showServiceOfferingsChangedBanner",
                "show_service_offerings_changed_banner", reader)
          }
        }
        5 -> {
          yelpAdsEnabled = booleanAdapter.fromJson(reader)
          if (yelpAdsEnabled == null) {
            throw Util.unexpectedNull("yelpAdsEnabled", "yelp_ads_enabled", reader)
          }
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so when several keys are missing, only the first is
    // reported. For example, an object holding only "yelp_ads_enabled" fails on
    // ads_navigation_config.
    return when {
      adsNavigationConfig == null -> throw Util.missingProperty("adsNavigationConfig",
          "ads_navigation_config", reader)
      isAdCampaignSelfServe == null -> throw Util.missingProperty("isAdCampaignSelfServe",
          "is_ad_campaign_self_serve", reader)
      needsServiceOfferingsSetup == null -> throw Util.missingProperty("needsServiceOfferingsSetup",
          "needs_service_offerings_setup", reader)
      showInboxInboundSalesBanner == null -> throw Util.missingProperty("showInboxInboundSalesBanner",
          "show_inbox_inbound_sales_banner", reader)
      showServiceOfferingsChangedBanner == null -> throw Util.missingProperty(
          "showServiceOfferingsChangedBanner", "show_service_offerings_changed_banner", reader)
      yelpAdsEnabled == null -> throw Util.missingProperty("yelpAdsEnabled", "yelp_ads_enabled",
          reader)
      else -> BusinessV3(
          adsNavigationConfig = adsNavigationConfig,
          isAdCampaignSelfServe = isAdCampaignSelfServe,
          needsServiceOfferingsSetup = needsServiceOfferingsSetup,
          showInboxInboundSalesBanner = showInboxInboundSalesBanner,
          showServiceOfferingsChangedBanner = showServiceOfferingsChangedBanner,
          yelpAdsEnabled = yelpAdsEnabled
      )
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: BusinessV3?) {
    // Null is refused here; an adapter wrapped with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads_navigation_config")
    mapOfStringNavigationRulesAdapter.toJson(writer, value_.adsNavigationConfig)
    writer.name("is_ad_campaign_self_serve")
    // The same boolean adapter writes each flag in turn, and each write follows its writer.name
    // call, as the JSON writer requires.
    booleanAdapter.toJson(writer, value_.isAdCampaignSelfServe)
    writer.name("needs_service_offerings_setup")
    booleanAdapter.toJson(writer, value_.needsServiceOfferingsSetup)
    writer.name("show_inbox_inbound_sales_banner")
    booleanAdapter.toJson(writer, value_.showInboxInboundSalesBanner)
    writer.name("show_service_offerings_changed_banner")
    booleanAdapter.toJson(writer, value_.showServiceOfferingsChangedBanner)
    writer.name("yelp_ads_enabled")
    booleanAdapter.toJson(writer, value_.yelpAdsEnabled)
    writer.endObject()
  }
}
