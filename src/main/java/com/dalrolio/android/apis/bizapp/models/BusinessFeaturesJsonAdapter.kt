/*
 * Converts BusinessFeatures to and from a JSON object with snake_case keys, using one Moshi
 * adapter per value type. fromJson reads the object key by key, maps each name to its index in the
 * options table, keeps each decoded value in a local, and records in two bit masks which of the 32
 * nullable fields it saw. After the object closes, it requires the 15 non-null fields. It then
 * builds the instance through the primary constructor when every nullable key appeared, or
 * otherwise through a defaults constructor that it looks up by reflection once and caches in
 * constructorRef. toJson writes all 47 keys back in the table's order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each adapter field below is obtained from the Moshi instance once, when this adapter is built,
 * and is then reused by every fromJson and toJson call.
 */
public class BusinessFeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessFeatures>() {
  /**
   * A name's position here is the index that selectName returns in fromJson. For indexes 15 to 46
   * it also decides which mask bit is cleared. Inserting, removing or reordering a name therefore
   * moves both the when branch and the bit, so fromJson's branches, its mask constants and the
   * argument order of both constructor calls must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads_v2_dashboard_enabled",
      "advertiser_status", "has_business_upgrades", "is_ad_campaign_self_serve", "is_cta_qualified",
      "is_future_advertiser", "is_menu_upload_enabled", "is_nearby_jobs_advertiser",
      "nearby_jobs_experience", "needs_cta_setup", "needs_service_offerings_setup",
      "needs_slideshow_setup", "show_biz_portfolio_in_nav", "show_service_offerings_changed_banner",
      "yelp_ads_enabled", "billing_page_status", "biz_portfolio_status", "business_highlight_status",
      "business_logo_status", "call_to_action_status", "eligible_for_reservations",
      "eligible_for_table_management", "eligible_for_waitlist", "has_page_upgrades",
      "has_upgrade_package", "is_ads_dashboard_webview",
      "is_ads_tab_one_click_restart_navigation_enabled", "is_eligible_for_leads_center",
      "is_eligible_for_upgrade_package", "is_eligible_for_upgrade_package_upsell",
      "is_leads_center_bunsen_cohorted_android", "is_leads_center_bunsen_cohorted_ios",
      "is_ocr_v2_api_enabled", "is_one_click_ads_restart_enabled", "is_opportunities_enabled",
      "is_questions_and_answers_enabled", "is_request_a_quote_enabled", "is_unified_setup_enabled",
      "nj_min_spend_test_cohort", "nj_pay_per_lead_price", "nj_ppl_smoke_test_cohort",
      "nj_standalone_experiment_cohort", "opportunities_count", "push_pre_prompt_cohort",
      "show_business_logo_in_menu", "show_inbox_inbound_sales_banner", "verified_license_status")

  /**
   * Boolean::class.java is the primitive type, so this adapter yields non-null values. It is
   * shared by all 13 required boolean fields (indexes 0, 2 to 7 and 9 to 14), even though the name
   * passed is that of the first one only.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "adsV2DashboardEnabled")

  /**
   * Used only for advertiser_status (index 1), the one required enum field. A decoded null is
   * turned into an unexpectedNull failure in fromJson.
   */
  private val advertiserStatusEnumAdapter: JsonAdapter<BusinessFeatures.AdvertiserStatusEnum> =
      moshi.adapter(BusinessFeatures.AdvertiserStatusEnum::class.java, emptySet(),
      "advertiserStatus")

  /**
   * Used only for nearby_jobs_experience (index 8), the one string field that fromJson requires
   * and never lets be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nearbyJobsExperience")

  /**
   * Shared by the four nullable strings: billing_page_status (15), nj_min_spend_test_cohort (38),
   * nj_ppl_smoke_test_cohort (40) and nj_standalone_experiment_cohort (41).
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "billingPageStatus")

  /**
   * Each nullable enum adapter like this one serves exactly one field, so the nullable enum fields
   * each have an adapter of their own.
   */
  private val nullableBizPortfolioStatusEnumAdapter:
      JsonAdapter<BusinessFeatures.BizPortfolioStatusEnum?> =
      moshi.adapter(BusinessFeatures.BizPortfolioStatusEnum::class.java, emptySet(),
      "bizPortfolioStatus")

  private val nullableBusinessHighlightStatusEnumAdapter:
      JsonAdapter<BusinessFeatures.BusinessHighlightStatusEnum?> =
      moshi.adapter(BusinessFeatures.BusinessHighlightStatusEnum::class.java, emptySet(),
      "businessHighlightStatus")

  private val nullableBusinessLogoStatusEnumAdapter:
      JsonAdapter<BusinessFeatures.BusinessLogoStatusEnum?> =
      moshi.adapter(BusinessFeatures.BusinessLogoStatusEnum::class.java, emptySet(),
      "businessLogoStatus")

  private val nullableCallToActionStatusEnumAdapter:
      JsonAdapter<BusinessFeatures.CallToActionStatusEnum?> =
      moshi.adapter(BusinessFeatures.CallToActionStatusEnum::class.java, emptySet(),
      "callToActionStatus")

  /**
   * javaObjectType asks Moshi for the boxed Boolean, whose adapter returns null for a JSON null
   * instead of failing. This one adapter serves all 20 nullable boolean fields: indexes 20 to 37,
   * 44 and 45.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "eligibleForReservations")

  /**
   * Boxed Int for the same reason as above. It is shared by nj_pay_per_lead_price (39) and
   * opportunities_count (42).
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "njPayPerLeadPrice")

  private val nullablePushPrePromptCohortEnumAdapter:
      JsonAdapter<BusinessFeatures.PushPrePromptCohortEnum?> =
      moshi.adapter(BusinessFeatures.PushPrePromptCohortEnum::class.java, emptySet(),
      "pushPrePromptCohort")

  private val nullableVerifiedLicenseStatusEnumAdapter:
      JsonAdapter<BusinessFeatures.VerifiedLicenseStatusEnum?> =
      moshi.adapter(BusinessFeatures.VerifiedLicenseStatusEnum::class.java, emptySet(),
      "verifiedLicenseStatus")

  @Volatile
  private var constructorRef: Constructor<BusinessFeatures>? = null

  /**
   * The capacity 38 is the exact length of the result: 21 characters for the prefix, 16 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(38)
      .append("GeneratedJsonAdapter(").append("BusinessFeatures").append(')') .toString()

  /**
   * Every field starts as null and is filled only if its key appears. When a key repeats, the
   * later value overwrites the earlier one. Keys missing from the options table are skipped.
   * Required fields are checked only after the whole object has been read, so a missing required
   * key fails at the end, not where it would have appeared.
   */
  override fun fromJson(reader: JsonReader): BusinessFeatures {
    var adsV2DashboardEnabled: Boolean? = null
    var advertiserStatus: BusinessFeatures.AdvertiserStatusEnum? = null
    var hasBusinessUpgrades: Boolean? = null
    var isAdCampaignSelfServe: Boolean? = null
    var isCtaQualified: Boolean? = null
    var isFutureAdvertiser: Boolean? = null
    var isMenuUploadEnabled: Boolean? = null
    var isNearbyJobsAdvertiser: Boolean? = null
    var nearbyJobsExperience: String? = null
    var needsCtaSetup: Boolean? = null
    var needsServiceOfferingsSetup: Boolean? = null
    var needsSlideshowSetup: Boolean? = null
    var showBizPortfolioInNav: Boolean? = null
    var showServiceOfferingsChangedBanner: Boolean? = null
    var yelpAdsEnabled: Boolean? = null
    var billingPageStatus: String? = null
    var bizPortfolioStatus: BusinessFeatures.BizPortfolioStatusEnum? = null
    var businessHighlightStatus: BusinessFeatures.BusinessHighlightStatusEnum? = null
    var businessLogoStatus: BusinessFeatures.BusinessLogoStatusEnum? = null
    var callToActionStatus: BusinessFeatures.CallToActionStatusEnum? = null
    var eligibleForReservations: Boolean? = null
    var eligibleForTableManagement: Boolean? = null
    var eligibleForWaitlist: Boolean? = null
    var hasPageUpgrades: Boolean? = null
    var hasUpgradePackage: Boolean? = null
    var isAdsDashboardWebview: Boolean? = null
    var isAdsTabOneClickRestartNavigationEnabled: Boolean? = null
    var isEligibleForLeadsCenter: Boolean? = null
    var isEligibleForUpgradePackage: Boolean? = null
    var isEligibleForUpgradePackageUpsell: Boolean? = null
    var isLeadsCenterBunsenCohortedAndroid: Boolean? = null
    var isLeadsCenterBunsenCohortedIos: Boolean? = null
    var isOcrV2ApiEnabled: Boolean? = null
    var isOneClickAdsRestartEnabled: Boolean? = null
    var isOpportunitiesEnabled: Boolean? = null
    var isQuestionsAndAnswersEnabled: Boolean? = null
    var isRequestAQuoteEnabled: Boolean? = null
    var isUnifiedSetupEnabled: Boolean? = null
    var njMinSpendTestCohort: String? = null
    var njPayPerLeadPrice: Int? = null
    var njPplSmokeTestCohort: String? = null
    var njStandaloneExperimentCohort: String? = null
    var opportunitiesCount: Int? = null
    var pushPrePromptCohort: BusinessFeatures.PushPrePromptCohortEnum? = null
    var showBusinessLogoInMenu: Boolean? = null
    var showInboxInboundSalesBanner: Boolean? = null
    var verifiedLicenseStatus: BusinessFeatures.VerifiedLicenseStatusEnum? = null
    // Both masks start with all 32 bits set. Reading nullable field index i clears bit i of mask0
    // for i from 15 to 31, or bit i - 32 of mask1 for i from 32 to 46. Required fields never touch
    // a mask. For example, reading billing_page_status (15) ANDs mask0 with 0xffff7fff, clearing
    // bit 15, and reading opportunities_count (42) ANDs mask1 with 0xfffffbff, clearing bit 10. A
    // set bit left at the end marks a nullable key that never appeared.
    var mask0 = -1
    var mask1 = -1
    // beginObject fails before any field is read when the next JSON value is not an object, for
    // example an array or a bare null.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 when the name is not
      // one of the 47. The branches below use those indexes directly.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The required branches 0 to 14 all follow this shape. A value that comes back null, for
          // example from a JSON null, fails at once through Util.unexpectedNull, which names both
          // the Kotlin property and the JSON key. A successful read sets only the local and leaves
          // both masks unchanged.
          adsV2DashboardEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsV2DashboardEnabled",
              "ads_v2_dashboard_enabled", reader)
        }
        1 -> {
          // Same null rule as the required booleans, applied to the one required enum. What
          // happens with an unrecognised enum string depends on the enum adapter Moshi returned
          // for this type.
          advertiserStatus = advertiserStatusEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advertiserStatus",
              "advertiser_status", reader)
        }
        2 -> {
          hasBusinessUpgrades = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBusinessUpgrades",
              "has_business_upgrades", reader)
        }
        3 -> {
          isAdCampaignSelfServe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdCampaignSelfServe",
              "is_ad_campaign_self_serve", reader)
        }
        4 -> {
          isCtaQualified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCtaQualified",
              "is_cta_qualified", reader)
        }
        5 -> {
          isFutureAdvertiser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFutureAdvertiser",
              "is_future_advertiser", reader)
        }
        6 -> {
          isMenuUploadEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMenuUploadEnabled",
              "is_menu_upload_enabled", reader)
        }
        7 -> {
          isNearbyJobsAdvertiser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNearbyJobsAdvertiser",
              "is_nearby_jobs_advertiser", reader)
        }
        8 -> {
          // Index 8 is the one required string. An explicit JSON null here fails rather than
          // falling back to any default.
          nearbyJobsExperience = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nearbyJobsExperience",
              "nearby_jobs_experience", reader)
        }
        9 -> {
          needsCtaSetup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needsCtaSetup",
              "needs_cta_setup", reader)
        }
        10 -> {
          needsServiceOfferingsSetup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needsServiceOfferingsSetup",
              "needs_service_offerings_setup", reader)
        }
        11 -> {
          needsSlideshowSetup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needsSlideshowSetup",
              "needs_slideshow_setup", reader)
        }
        12 -> {
          showBizPortfolioInNav = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBizPortfolioInNav",
              "show_biz_portfolio_in_nav", reader)
        }
        13 -> {
          showServiceOfferingsChangedBanner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showServiceOfferingsChangedBanner",
              "show_service_offerings_changed_banner", reader)
        }
        14 -> {
          yelpAdsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yelpAdsEnabled",
              "yelp_ads_enabled", reader)
        }
        15 -> {
          // From this branch on, every field is nullable. A JSON null is stored as null, and the
          // bit is still cleared. So a key that is present but null passes an explicit null to the
          // constructor, while a key that is absent leaves its bit set for the defaults path.
          billingPageStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          bizPortfolioStatus = nullableBizPortfolioStatusEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          businessHighlightStatus = nullableBusinessHighlightStatusEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          businessLogoStatus = nullableBusinessLogoStatusEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          callToActionStatus = nullableCallToActionStatusEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          eligibleForReservations = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          eligibleForTableManagement = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          eligibleForWaitlist = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          hasPageUpgrades = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          hasUpgradePackage = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          isAdsDashboardWebview = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          isAdsTabOneClickRestartNavigationEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          isEligibleForLeadsCenter = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          isEligibleForUpgradePackage = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          isEligibleForUpgradePackageUpsell = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          isLeadsCenterBunsenCohortedAndroid = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          isLeadsCenterBunsenCohortedIos = nullableBooleanAdapter.fromJson(reader)
          // Index 31 clears the top bit of mask0. Once all of indexes 15 to 31 have appeared,
          // mask0 is left with only its low 15 bits set, which gives 0x00007fff.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          isOcrV2ApiEnabled = nullableBooleanAdapter.fromJson(reader)
          // Index 32 is the first field kept in mask1, at bit 0, because mask0 has no bits left
          // after index 31.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          isOneClickAdsRestartEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          isOpportunitiesEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          isQuestionsAndAnswersEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          isRequestAQuoteEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          isUnifiedSetupEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          njMinSpendTestCohort = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          // nj_pay_per_lead_price takes a JSON number through the boxed Int adapter. A JSON null
          // is stored as null and still counts as present.
          njPayPerLeadPrice = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          njPplSmokeTestCohort = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          njStandaloneExperimentCohort = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          opportunitiesCount = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          pushPrePromptCohort = nullablePushPrePromptCohortEnumAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          showBusinessLogoInMenu = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          showInboxInboundSalesBanner = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          verifiedLicenseStatus = nullableVerifiedLicenseStatusEnumAdapter.fromJson(reader)
          // Index 46 clears bit 14 of mask1, the last bit used. When indexes 32 to 46 have all
          // appeared, mask1 has bits 0 to 14 cleared and bits 15 to 31 still set, which gives
          // 0xffff8000.
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        else -> {
        }
      }
    }
    // endObject consumes the closing brace, so the reader is positioned after this object when the
    // method returns or throws below.
    reader.endObject()
    // Every optional field was present: use the primary constructor, otherwise the defaults one.
    return if (mask0 == 0x00007fff && mask1 == 0xffff8000.toInt()) {
      // Reached only when both masks match the all-present values above. For example, if every key
      // but opportunities_count appeared, mask1 would still have bit 10 set (0xffff8400), and the
      // else branch would be taken. The required values are still checked here, so a missing
      // required key throws missingProperty even when every nullable key was present.
      BusinessFeatures(
        adsV2DashboardEnabled = adsV2DashboardEnabled ?: throw Util.missingProperty("adsV2DashboardEnabled",
            "ads_v2_dashboard_enabled", reader),
        advertiserStatus = advertiserStatus ?: throw Util.missingProperty("advertiserStatus",
            "advertiser_status", reader),
        hasBusinessUpgrades = hasBusinessUpgrades ?: throw Util.missingProperty("hasBusinessUpgrades",
            "has_business_upgrades", reader),
        isAdCampaignSelfServe = isAdCampaignSelfServe ?: throw Util.missingProperty("isAdCampaignSelfServe",
            "is_ad_campaign_self_serve", reader),
        isCtaQualified = isCtaQualified ?: throw Util.missingProperty("isCtaQualified",
            "is_cta_qualified", reader),
        isFutureAdvertiser = isFutureAdvertiser ?: throw Util.missingProperty("isFutureAdvertiser",
            "is_future_advertiser", reader),
        isMenuUploadEnabled = isMenuUploadEnabled ?: throw Util.missingProperty("isMenuUploadEnabled",
            "is_menu_upload_enabled", reader),
        isNearbyJobsAdvertiser = isNearbyJobsAdvertiser ?: throw Util.missingProperty("isNearbyJobsAdvertiser",
            "is_nearby_jobs_advertiser", reader),
        nearbyJobsExperience = nearbyJobsExperience ?: throw Util.missingProperty("nearbyJobsExperience",
            "nearby_jobs_experience", reader),
        needsCtaSetup = needsCtaSetup ?: throw Util.missingProperty("needsCtaSetup",
            "needs_cta_setup", reader),
        needsServiceOfferingsSetup = needsServiceOfferingsSetup ?: throw Util.missingProperty("needsServiceOfferingsSetup",
            "needs_service_offerings_setup", reader),
        needsSlideshowSetup = needsSlideshowSetup ?: throw Util.missingProperty("needsSlideshowSetup",
            "needs_slideshow_setup", reader),
        showBizPortfolioInNav = showBizPortfolioInNav ?: throw Util.missingProperty("showBizPortfolioInNav",
            "show_biz_portfolio_in_nav", reader),
        showServiceOfferingsChangedBanner = showServiceOfferingsChangedBanner ?: throw Util.missingProperty("showServiceOfferingsChangedBanner",
            "show_service_offerings_changed_banner", reader),
        yelpAdsEnabled = yelpAdsEnabled ?: throw Util.missingProperty("yelpAdsEnabled",
            "yelp_ads_enabled", reader),
        billingPageStatus = billingPageStatus,
        bizPortfolioStatus = bizPortfolioStatus,
        businessHighlightStatus = businessHighlightStatus,
        businessLogoStatus = businessLogoStatus,
        callToActionStatus = callToActionStatus,
        eligibleForReservations = eligibleForReservations,
        eligibleForTableManagement = eligibleForTableManagement,
        eligibleForWaitlist = eligibleForWaitlist,
        hasPageUpgrades = hasPageUpgrades,
        hasUpgradePackage = hasUpgradePackage,
        isAdsDashboardWebview = isAdsDashboardWebview,
        isAdsTabOneClickRestartNavigationEnabled = isAdsTabOneClickRestartNavigationEnabled,
        isEligibleForLeadsCenter = isEligibleForLeadsCenter,
        isEligibleForUpgradePackage = isEligibleForUpgradePackage,
        isEligibleForUpgradePackageUpsell = isEligibleForUpgradePackageUpsell,
        isLeadsCenterBunsenCohortedAndroid = isLeadsCenterBunsenCohortedAndroid,
        isLeadsCenterBunsenCohortedIos = isLeadsCenterBunsenCohortedIos,
        isOcrV2ApiEnabled = isOcrV2ApiEnabled,
        isOneClickAdsRestartEnabled = isOneClickAdsRestartEnabled,
        isOpportunitiesEnabled = isOpportunitiesEnabled,
        isQuestionsAndAnswersEnabled = isQuestionsAndAnswersEnabled,
        isRequestAQuoteEnabled = isRequestAQuoteEnabled,
        isUnifiedSetupEnabled = isUnifiedSetupEnabled,
        njMinSpendTestCohort = njMinSpendTestCohort,
        njPayPerLeadPrice = njPayPerLeadPrice,
        njPplSmokeTestCohort = njPplSmokeTestCohort,
        njStandaloneExperimentCohort = njStandaloneExperimentCohort,
        opportunitiesCount = opportunitiesCount,
        pushPrePromptCohort = pushPrePromptCohort,
        showBusinessLogoInMenu = showBusinessLogoInMenu,
        showInboxInboundSalesBanner = showInboxInboundSalesBanner,
        verifiedLicenseStatus = verifiedLicenseStatus
      )
    } else {
      // The parameter list must match the defaults constructor exactly and in declaration order.
      // Required booleans use the primitive type, nullable booleans and ints use the boxed types,
      // and the 47 field types are followed by the two Int masks and the marker class. The lookup
      // runs only when constructorRef is still null. If the signature does not match,
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<BusinessFeatures> = this.constructorRef ?:
          BusinessFeatures::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType, BusinessFeatures.AdvertiserStatusEnum::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          BusinessFeatures.BizPortfolioStatusEnum::class.java,
          BusinessFeatures.BusinessHighlightStatusEnum::class.java,
          BusinessFeatures.BusinessLogoStatusEnum::class.java,
          BusinessFeatures.CallToActionStatusEnum::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaObjectType, BusinessFeatures.PushPrePromptCohortEnum::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          BusinessFeatures.VerifiedLicenseStatusEnum::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The found constructor is cached before it is used, so a later call reaches it without
          // reflection, even if this call then fails on a missing required field.
          this.constructorRef = it
        }
      // Arguments go in constructor order: the 15 checked required values, then the 32 nullable
      // values, then mask0, mask1 and null for the marker parameter. Locals whose keys never
      // appeared are passed as null, but their bits are still set, so their parameters can take
      // the declared default instead. Any exception thrown by the constructor itself arrives
      // wrapped in an InvocationTargetException.
      localConstructor.newInstance(
          adsV2DashboardEnabled ?: throw Util.missingProperty("adsV2DashboardEnabled",
              "ads_v2_dashboard_enabled", reader),
          advertiserStatus ?: throw Util.missingProperty("advertiserStatus", "advertiser_status",
              reader),
          hasBusinessUpgrades ?: throw Util.missingProperty("hasBusinessUpgrades",
              "has_business_upgrades", reader),
          isAdCampaignSelfServe ?: throw Util.missingProperty("isAdCampaignSelfServe",
              "is_ad_campaign_self_serve", reader),
          isCtaQualified ?: throw Util.missingProperty("isCtaQualified", "is_cta_qualified",
              reader),
          isFutureAdvertiser ?: throw Util.missingProperty("isFutureAdvertiser",
              "is_future_advertiser", reader),
          isMenuUploadEnabled ?: throw Util.missingProperty("isMenuUploadEnabled",
              "is_menu_upload_enabled", reader),
          isNearbyJobsAdvertiser ?: throw Util.missingProperty("isNearbyJobsAdvertiser",
              "is_nearby_jobs_advertiser", reader),
          nearbyJobsExperience ?: throw Util.missingProperty("nearbyJobsExperience",
              "nearby_jobs_experience", reader),
          needsCtaSetup ?: throw Util.missingProperty("needsCtaSetup", "needs_cta_setup",
              reader),
          needsServiceOfferingsSetup ?: throw Util.missingProperty("needsServiceOfferingsSetup",
              "needs_service_offerings_setup", reader),
          needsSlideshowSetup ?: throw Util.missingProperty("needsSlideshowSetup",
              "needs_slideshow_setup", reader),
          showBizPortfolioInNav ?: throw Util.missingProperty("showBizPortfolioInNav",
              "show_biz_portfolio_in_nav", reader),
          showServiceOfferingsChangedBanner ?: throw
              Util.missingProperty("showServiceOfferingsChangedBanner",
              "show_service_offerings_changed_banner", reader),
          yelpAdsEnabled ?: throw Util.missingProperty("yelpAdsEnabled", "yelp_ads_enabled",
              reader),
          billingPageStatus,
          bizPortfolioStatus,
          businessHighlightStatus,
          businessLogoStatus,
          callToActionStatus,
          eligibleForReservations,
          eligibleForTableManagement,
          eligibleForWaitlist,
          hasPageUpgrades,
          hasUpgradePackage,
          isAdsDashboardWebview,
          isAdsTabOneClickRestartNavigationEnabled,
          isEligibleForLeadsCenter,
          isEligibleForUpgradePackage,
          isEligibleForUpgradePackageUpsell,
          isLeadsCenterBunsenCohortedAndroid,
          isLeadsCenterBunsenCohortedIos,
          isOcrV2ApiEnabled,
          isOneClickAdsRestartEnabled,
          isOpportunitiesEnabled,
          isQuestionsAndAnswersEnabled,
          isRequestAQuoteEnabled,
          isUnifiedSetupEnabled,
          njMinSpendTestCohort,
          njPayPerLeadPrice,
          njPplSmokeTestCohort,
          njStandaloneExperimentCohort,
          opportunitiesCount,
          pushPrePromptCohort,
          showBusinessLogoInMenu,
          showInboxInboundSalesBanner,
          verifiedLicenseStatus,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Writes one JSON object with all 47 fields. A null value is rejected at once. Callers that need
   * to write null must wrap this adapter with nullSafe(), as the exception message says.
   */
  override fun toJson(writer: JsonWriter, `value`: BusinessFeatures?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, so output read back by fromJson
    // follows the branches in index order. fromJson does not depend on key order, though.
    writer.beginObject()
    writer.name("ads_v2_dashboard_enabled")
    booleanAdapter.toJson(writer, value.adsV2DashboardEnabled)
    writer.name("advertiser_status")
    advertiserStatusEnumAdapter.toJson(writer, value.advertiserStatus)
    writer.name("has_business_upgrades")
    booleanAdapter.toJson(writer, value.hasBusinessUpgrades)
    writer.name("is_ad_campaign_self_serve")
    booleanAdapter.toJson(writer, value.isAdCampaignSelfServe)
    writer.name("is_cta_qualified")
    booleanAdapter.toJson(writer, value.isCtaQualified)
    writer.name("is_future_advertiser")
    booleanAdapter.toJson(writer, value.isFutureAdvertiser)
    writer.name("is_menu_upload_enabled")
    booleanAdapter.toJson(writer, value.isMenuUploadEnabled)
    writer.name("is_nearby_jobs_advertiser")
    booleanAdapter.toJson(writer, value.isNearbyJobsAdvertiser)
    writer.name("nearby_jobs_experience")
    stringAdapter.toJson(writer, value.nearbyJobsExperience)
    writer.name("needs_cta_setup")
    booleanAdapter.toJson(writer, value.needsCtaSetup)
    writer.name("needs_service_offerings_setup")
    booleanAdapter.toJson(writer, value.needsServiceOfferingsSetup)
    writer.name("needs_slideshow_setup")
    booleanAdapter.toJson(writer, value.needsSlideshowSetup)
    writer.name("show_biz_portfolio_in_nav")
    booleanAdapter.toJson(writer, value.showBizPortfolioInNav)
    writer.name("show_service_offerings_changed_banner")
    booleanAdapter.toJson(writer, value.showServiceOfferingsChangedBanner)
    writer.name("yelp_ads_enabled")
    booleanAdapter.toJson(writer, value.yelpAdsEnabled)
    writer.name("billing_page_status")
    // From here on, a null property is written by the nullable adapter as a JSON null. Whether the
    // key then shows up in the output depends on the writer's serializeNulls setting. When it is
    // off, the name is dropped together with the null, and a later fromJson sees the key as absent
    // rather than as null.
    nullableStringAdapter.toJson(writer, value.billingPageStatus)
    writer.name("biz_portfolio_status")
    nullableBizPortfolioStatusEnumAdapter.toJson(writer, value.bizPortfolioStatus)
    writer.name("business_highlight_status")
    nullableBusinessHighlightStatusEnumAdapter.toJson(writer, value.businessHighlightStatus)
    writer.name("business_logo_status")
    nullableBusinessLogoStatusEnumAdapter.toJson(writer, value.businessLogoStatus)
    writer.name("call_to_action_status")
    nullableCallToActionStatusEnumAdapter.toJson(writer, value.callToActionStatus)
    writer.name("eligible_for_reservations")
    nullableBooleanAdapter.toJson(writer, value.eligibleForReservations)
    writer.name("eligible_for_table_management")
    nullableBooleanAdapter.toJson(writer, value.eligibleForTableManagement)
    writer.name("eligible_for_waitlist")
    nullableBooleanAdapter.toJson(writer, value.eligibleForWaitlist)
    writer.name("has_page_upgrades")
    nullableBooleanAdapter.toJson(writer, value.hasPageUpgrades)
    writer.name("has_upgrade_package")
    nullableBooleanAdapter.toJson(writer, value.hasUpgradePackage)
    writer.name("is_ads_dashboard_webview")
    nullableBooleanAdapter.toJson(writer, value.isAdsDashboardWebview)
    writer.name("is_ads_tab_one_click_restart_navigation_enabled")
    nullableBooleanAdapter.toJson(writer, value.isAdsTabOneClickRestartNavigationEnabled)
    writer.name("is_eligible_for_leads_center")
    nullableBooleanAdapter.toJson(writer, value.isEligibleForLeadsCenter)
    writer.name("is_eligible_for_upgrade_package")
    nullableBooleanAdapter.toJson(writer, value.isEligibleForUpgradePackage)
    writer.name("is_eligible_for_upgrade_package_upsell")
    nullableBooleanAdapter.toJson(writer, value.isEligibleForUpgradePackageUpsell)
    writer.name("is_leads_center_bunsen_cohorted_android")
    nullableBooleanAdapter.toJson(writer, value.isLeadsCenterBunsenCohortedAndroid)
    writer.name("is_leads_center_bunsen_cohorted_ios")
    nullableBooleanAdapter.toJson(writer, value.isLeadsCenterBunsenCohortedIos)
    writer.name("is_ocr_v2_api_enabled")
    nullableBooleanAdapter.toJson(writer, value.isOcrV2ApiEnabled)
    writer.name("is_one_click_ads_restart_enabled")
    nullableBooleanAdapter.toJson(writer, value.isOneClickAdsRestartEnabled)
    writer.name("is_opportunities_enabled")
    nullableBooleanAdapter.toJson(writer, value.isOpportunitiesEnabled)
    writer.name("is_questions_and_answers_enabled")
    nullableBooleanAdapter.toJson(writer, value.isQuestionsAndAnswersEnabled)
    writer.name("is_request_a_quote_enabled")
    nullableBooleanAdapter.toJson(writer, value.isRequestAQuoteEnabled)
    writer.name("is_unified_setup_enabled")
    nullableBooleanAdapter.toJson(writer, value.isUnifiedSetupEnabled)
    writer.name("nj_min_spend_test_cohort")
    nullableStringAdapter.toJson(writer, value.njMinSpendTestCohort)
    writer.name("nj_pay_per_lead_price")
    nullableIntAdapter.toJson(writer, value.njPayPerLeadPrice)
    writer.name("nj_ppl_smoke_test_cohort")
    nullableStringAdapter.toJson(writer, value.njPplSmokeTestCohort)
    writer.name("nj_standalone_experiment_cohort")
    nullableStringAdapter.toJson(writer, value.njStandaloneExperimentCohort)
    writer.name("opportunities_count")
    nullableIntAdapter.toJson(writer, value.opportunitiesCount)
    writer.name("push_pre_prompt_cohort")
    nullablePushPrePromptCohortEnumAdapter.toJson(writer, value.pushPrePromptCohort)
    writer.name("show_business_logo_in_menu")
    nullableBooleanAdapter.toJson(writer, value.showBusinessLogoInMenu)
    writer.name("show_inbox_inbound_sales_banner")
    nullableBooleanAdapter.toJson(writer, value.showInboxInboundSalesBanner)
    writer.name("verified_license_status")
    nullableVerifiedLicenseStatusEnumAdapter.toJson(writer, value.verifiedLicenseStatus)
    // Closes the object that beginObject opened. Each of the 47 names was followed by exactly one
    // value, as JsonWriter requires before it can end the object.
    writer.endObject()
  }
}
