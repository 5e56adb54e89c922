/*
 * Holds the business feature flags and status values that Moshi reads from a JSON object into one
 * immutable value. The generated adapter matches each property to its snake_case key through the
 * @Json names, so Kotlin names can change without changing the wire format. The enums nested
 * inside turn fixed JSON strings into typed values. Moshi's built-in enum adapter reads their
 * @Json names, and an unrecognised string fails the parse instead of being dropped.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter for this class. The first fifteen properties have no default,
 * so a missing key or an explicit null for any of them makes the whole parse throw
 * JsonDataException. Every property from billingPageStatus onward defaults to null, so an absent
 * key and a JSON null both end up as null. Callers must therefore treat null as unknown, not as
 * false or zero.
 */
@JsonClass(generateAdapter = true)
data class BusinessFeatures(
    @Json(name = "ads_v2_dashboard_enabled")
    val adsV2DashboardEnabled: Boolean,
    @Json(name = "advertiser_status")
    val advertiserStatus: AdvertiserStatusEnum,
    @Json(name = "has_business_upgrades")
    val hasBusinessUpgrades: Boolean,
    @Json(name = "is_ad_campaign_self_serve")
    val isAdCampaignSelfServe: Boolean,
    @Json(name = "is_cta_qualified")
    val isCtaQualified: Boolean,
    @Json(name = "is_future_advertiser")
    val isFutureAdvertiser: Boolean,
    @Json(name = "is_menu_upload_enabled")
    val isMenuUploadEnabled: Boolean,
    @Json(name = "is_nearby_jobs_advertiser")
    val isNearbyJobsAdvertiser: Boolean,
    @Json(name = "nearby_jobs_experience")
    val nearbyJobsExperience: String,
    @Json(name = "needs_cta_setup")
    val needsCtaSetup: Boolean,
    @Json(name = "needs_service_offerings_setup")
    val needsServiceOfferingsSetup: Boolean,
    @Json(name = "needs_slideshow_setup")
    val needsSlideshowSetup: Boolean,
    @Json(name = "show_biz_portfolio_in_nav")
    val showBizPortfolioInNav: Boolean,
    @Json(name = "show_service_offerings_changed_banner")
    val showServiceOfferingsChangedBanner: Boolean,
    @Json(name = "yelp_ads_enabled")
    val yelpAdsEnabled: Boolean,
    @Json(name = "billing_page_status")
    val billingPageStatus: String? = null,
    @Json(name = "biz_portfolio_status")
    val bizPortfolioStatus: BizPortfolioStatusEnum? = null,
    @Json(name = "business_highlight_status")
    val businessHighlightStatus: BusinessHighlightStatusEnum? = null,
    @Json(name = "business_logo_status")
    val businessLogoStatus: BusinessLogoStatusEnum? = null,
    @Json(name = "call_to_action_status")
    val callToActionStatus: CallToActionStatusEnum? = null,
    @Json(name = "eligible_for_reservations")
    val eligibleForReservations: Boolean? = null,
    @Json(name = "eligible_for_table_management")
    val eligibleForTableManagement: Boolean? = null,
    @Json(name = "eligible_for_waitlist")
    val eligibleForWaitlist: Boolean? = null,
    @Json(name = "has_page_upgrades")
    val hasPageUpgrades: Boolean? = null,
    @Json(name = "has_upgrade_package")
    val hasUpgradePackage: Boolean? = null,
    @Json(name = "is_ads_dashboard_webview")
    val isAdsDashboardWebview: Boolean? = null,
    @Json(name = "is_ads_tab_one_click_restart_navigation_enabled")
    val isAdsTabOneClickRestartNavigationEnabled: Boolean? = null,
    @Json(name = "is_eligible_for_leads_center")
    val isEligibleForLeadsCenter: Boolean? = null,
    @Json(name = "is_eligible_for_upgrade_package")
    val isEligibleForUpgradePackage: Boolean? = null,
    @Json(name = "is_eligible_for_upgrade_package_upsell")
    val isEligibleForUpgradePackageUpsell: Boolean? = null,
    @Json(name = "is_leads_center_bunsen_cohorted_android")
    val isLeadsCenterBunsenCohortedAndroid: Boolean? = null,
    @Json(name = "is_leads_center_bunsen_cohorted_ios")
    val isLeadsCenterBunsenCohortedIos: Boolean? = null,
    @Json(name = "is_ocr_v2_api_enabled")
    val isOcrV2ApiEnabled: Boolean? = null,
    @Json(name = "is_one_click_ads_restart_enabled")
    val isOneClickAdsRestartEnabled: Boolean? = null,
    @Json(name = "is_opportunities_enabled")
    val isOpportunitiesEnabled: Boolean? = null,
    @Json(name = "is_questions_and_answers_enabled")
    val isQuestionsAndAnswersEnabled: Boolean? = null,
    @Json(name = "is_request_a_quote_enabled")
    val isRequestAQuoteEnabled: Boolean? = null,
    @Json(name = "is_unified_setup_enabled")
    val isUnifiedSetupEnabled: Boolean? = null,
    @Json(name = "nj_min_spend_test_cohort")
    val njMinSpendTestCohort: String? = null,
    @Json(name = "nj_pay_per_lead_price")
    val njPayPerLeadPrice: Int? = null,
    @Json(name = "nj_ppl_smoke_test_cohort")
    val njPplSmokeTestCohort: String? = null,
    @Json(name = "nj_standalone_experiment_cohort")
    val njStandaloneExperimentCohort: String? = null,
    @Json(name = "opportunities_count")
    val opportunitiesCount: Int? = null,
    @Json(name = "push_pre_prompt_cohort")
    val pushPrePromptCohort: PushPrePromptCohortEnum? = null,
    @Json(name = "show_business_logo_in_menu")
    val showBusinessLogoInMenu: Boolean? = null,
    @Json(name = "show_inbox_inbound_sales_banner")
    val showInboxInboundSalesBanner: Boolean? = null,
    @Json(name = "verified_license_status")
    val verifiedLicenseStatus: VerifiedLicenseStatusEnum? = null
) {

    // The built-in enum adapter matches on the @Json names, not on the value property. Value only
    // repeats the wire string for code that needs it. Because advertiserStatus is required, an
    // unlisted string such as a fourth status fails the whole BusinessFeatures parse.
    @JsonClass(generateAdapter = false)
    enum class AdvertiserStatusEnum(val value: String) {
        @Json(name = "CURRENT_ADVERTISER")
        CURRENT_ADVERTISER("CURRENT_ADVERTISER"),
        @Json(name = "FORMER_ADVERTISER")
        FORMER_ADVERTISER("FORMER_ADVERTISER"),
        @Json(name = "NO_ADVERTISER")
        NO_ADVERTISER("NO_ADVERTISER")
    }


    // This enum is read only through the nullable bizPortfolioStatus. A missing key gives null,
    // but a string outside these three still throws with the default enum adapter rather than
    // becoming null.
    @JsonClass(generateAdapter = false)
    enum class BizPortfolioStatusEnum(val value: String) {
        @Json(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        @Json(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        /**
         * Declaration order fixes each constant's ordinal, so reordering changes ordinal-based
         * comparisons but not the JSON mapping.
         */
        @Json(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }


    // It has the same three states as BizPortfolioStatusEnum but is a separate type. Values from
    // the two enums are not interchangeable and never compare equal.
    @JsonClass(generateAdapter = false)
    enum class BusinessHighlightStatusEnum(val value: String) {
        @Json(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        @Json(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        @Json(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }


    // Business logo status uses the same three-state set. It is paired with the nullable
    // businessLogoStatus, so an absent key leaves it null.
    @JsonClass(generateAdapter = false)
    enum class BusinessLogoStatusEnum(val value: String) {
        @Json(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        @Json(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        @Json(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }


    // Call-to-action status again takes one of three values. It is separate from the Boolean flags
    // isCtaQualified and needsCtaSetup, which are required and always present.
    @JsonClass(generateAdapter = false)
    enum class CallToActionStatusEnum(val value: String) {
        @Json(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        @Json(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        @Json(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }


    // Unlike the status enums, these wire strings are lowercase, so the @Json names differ from
    // the constant names. For example, "status_quo" parses to STATUS_QUO, while the string
    // "STATUS_QUO" would be rejected.
    @JsonClass(generateAdapter = false)
    enum class PushPrePromptCohortEnum(val value: String) {
        @Json(name = "status_quo")
        STATUS_QUO("status_quo"),
        @Json(name = "remove_push_pre_prompt_cohort")
        REMOVE_PUSH_PRE_PROMPT_COHORT("remove_push_pre_prompt_cohort"),
        @Json(name = "toggled_push_pre_prompt_cohort")
        TOGGLED_PUSH_PRE_PROMPT_COHORT("toggled_push_pre_prompt_cohort"),
        /**
         * Matching is exact and case-sensitive, so each of the four cohort strings must arrive
         * exactly as written.
         */
        @Json(name = "not_toggled_push_pre_prompt_cohort")
        NOT_TOGGLED_PUSH_PRE_PROMPT_COHORT("not_toggled_push_pre_prompt_cohort")
    }


    // This is the only status enum with SETUP_PENDING, so it has four states. Exhaustive when
    // expressions over it need a branch that the other status enums do not.
    @JsonClass(generateAdapter = false)
    enum class VerifiedLicenseStatusEnum(val value: String) {
        @Json(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        @Json(name = "SETUP_PENDING")
        SETUP_PENDING("SETUP_PENDING"),
        @Json(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        @Json(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }
}
