package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The first fifteen parameters have no default, so every constructor call must supply them. The
 * nullable ones after them default to null, so callers may omit them and a null stands for a value
 * that was not provided.
 */
@e(generateAdapter = true)
data class BusinessFeatures(
    @c(name = "ads_v2_dashboard_enabled")
    val adsV2DashboardEnabled: Boolean,
    @c(name = "advertiser_status")
    val advertiserStatus: AdvertiserStatusEnum,
    @c(name = "has_business_upgrades")
    val hasBusinessUpgrades: Boolean,
    @c(name = "is_ad_campaign_self_serve")
    val isAdCampaignSelfServe: Boolean,
    @c(name = "is_cta_qualified")
    val isCtaQualified: Boolean,
    @c(name = "is_future_advertiser")
    val isFutureAdvertiser: Boolean,
    @c(name = "is_menu_upload_enabled")
    val isMenuUploadEnabled: Boolean,
    @c(name = "is_nearby_jobs_advertiser")
    val isNearbyJobsAdvertiser: Boolean,
    @c(name = "nearby_jobs_experience")
    val nearbyJobsExperience: String,
    @c(name = "needs_cta_setup")
    val needsCtaSetup: Boolean,
    @c(name = "needs_service_offerings_setup")
    val needsServiceOfferingsSetup: Boolean,
    @c(name = "needs_slideshow_setup")
    val needsSlideshowSetup: Boolean,
    @c(name = "show_biz_portfolio_in_nav")
    val showBizPortfolioInNav: Boolean,
    @c(name = "show_service_offerings_changed_banner")
    val showServiceOfferingsChangedBanner: Boolean,
    @c(name = "yelp_ads_enabled")
    val yelpAdsEnabled: Boolean,
    @c(name = "billing_page_status")
    val billingPageStatus: String? = null,
    @c(name = "biz_portfolio_status")
    val bizPortfolioStatus: BizPortfolioStatusEnum? = null,
    @c(name = "business_highlight_status")
    val businessHighlightStatus: BusinessHighlightStatusEnum? = null,
    @c(name = "business_logo_status")
    val businessLogoStatus: BusinessLogoStatusEnum? = null,
    @c(name = "call_to_action_status")
    val callToActionStatus: CallToActionStatusEnum? = null,
    @c(name = "eligible_for_reservations")
    val eligibleForReservations: Boolean? = null,
    @c(name = "eligible_for_table_management")
    val eligibleForTableManagement: Boolean? = null,
    @c(name = "eligible_for_waitlist")
    val eligibleForWaitlist: Boolean? = null,
    @c(name = "has_page_upgrades")
    val hasPageUpgrades: Boolean? = null,
    @c(name = "has_upgrade_package")
    val hasUpgradePackage: Boolean? = null,
    @c(name = "is_ads_dashboard_webview")
    val isAdsDashboardWebview: Boolean? = null,
    @c(name = "is_ads_tab_one_click_restart_navigation_enabled")
    val isAdsTabOneClickRestartNavigationEnabled: Boolean? = null,
    @c(name = "is_eligible_for_leads_center")
    val isEligibleForLeadsCenter: Boolean? = null,
    @c(name = "is_eligible_for_upgrade_package")
    val isEligibleForUpgradePackage: Boolean? = null,
    @c(name = "is_eligible_for_upgrade_package_upsell")
    val isEligibleForUpgradePackageUpsell: Boolean? = null,
    @c(name = "is_leads_center_bunsen_cohorted_android")
    val isLeadsCenterBunsenCohortedAndroid: Boolean? = null,
    @c(name = "is_leads_center_bunsen_cohorted_ios")
    val isLeadsCenterBunsenCohortedIos: Boolean? = null,
    @c(name = "is_ocr_v2_api_enabled")
    val isOcrV2ApiEnabled: Boolean? = null,
    @c(name = "is_one_click_ads_restart_enabled")
    val isOneClickAdsRestartEnabled: Boolean? = null,
    @c(name = "is_opportunities_enabled")
    val isOpportunitiesEnabled: Boolean? = null,
    @c(name = "is_questions_and_answers_enabled")
    val isQuestionsAndAnswersEnabled: Boolean? = null,
    @c(name = "is_request_a_quote_enabled")
    val isRequestAQuoteEnabled: Boolean? = null,
    @c(name = "is_unified_setup_enabled")
    val isUnifiedSetupEnabled: Boolean? = null,
    @c(name = "nj_min_spend_test_cohort")
    val njMinSpendTestCohort: String? = null,
    @c(name = "nj_pay_per_lead_price")
    val njPayPerLeadPrice: Int? = null,
    @c(name = "nj_ppl_smoke_test_cohort")
    val njPplSmokeTestCohort: String? = null,
    @c(name = "nj_standalone_experiment_cohort")
    val njStandaloneExperimentCohort: String? = null,
    @c(name = "opportunities_count")
    val opportunitiesCount: Int? = null,
    @c(name = "push_pre_prompt_cohort")
    val pushPrePromptCohort: PushPrePromptCohortEnum? = null,
    @c(name = "show_business_logo_in_menu")
    val showBusinessLogoInMenu: Boolean? = null,
    @c(name = "show_inbox_inbound_sales_banner")
    val showInboxInboundSalesBanner: Boolean? = null,
    @c(name = "verified_license_status")
    val verifiedLicenseStatus: VerifiedLicenseStatusEnum? = null
) {

    // Each entry's value string repeats the string given to its c annotation. Renaming a constant
    // without keeping both strings in step would make the two disagree.
    @e(generateAdapter = false)
    enum class AdvertiserStatusEnum(val value: String) {
        @c(name = "CURRENT_ADVERTISER")
        CURRENT_ADVERTISER("CURRENT_ADVERTISER"),
        @c(name = "FORMER_ADVERTISER")
        FORMER_ADVERTISER("FORMER_ADVERTISER"),
        @c(name = "NO_ADVERTISER")
        NO_ADVERTISER("NO_ADVERTISER")
    }


    // BizPortfolioStatusEnum, BusinessHighlightStatusEnum, BusinessLogoStatusEnum and
    // CallToActionStatusEnum carry the same three strings but are separate types. A value of one
    // cannot be passed where another is expected, and comparing them needs the value strings.
    @e(generateAdapter = false)
    enum class BizPortfolioStatusEnum(val value: String) {
        @c(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        @c(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        @c(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }


    @e(generateAdapter = false)
    enum class BusinessHighlightStatusEnum(val value: String) {
        @c(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        @c(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        @c(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }


    @e(generateAdapter = false)
    enum class BusinessLogoStatusEnum(val value: String) {
        @c(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        @c(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        @c(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }


    @e(generateAdapter = false)
    enum class CallToActionStatusEnum(val value: String) {
        @c(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        @c(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        @c(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }


    // Unlike the other enums, these strings are lower snake case and differ from the constant
    // names. For example, STATUS_QUO holds "status_quo", so code that compares strings must use
    // value rather than name.
    @e(generateAdapter = false)
    enum class PushPrePromptCohortEnum(val value: String) {
        /**
         * The order of entries fixes each ordinal: STATUS_QUO is 0 and
         * NOT_TOGGLED_PUSH_PRE_PROMPT_COHORT is 3. Reordering changes any logic that relies on
         * ordinal or on sorting.
         */
        @c(name = "status_quo")
        STATUS_QUO("status_quo"),
        @c(name = "remove_push_pre_prompt_cohort")
        REMOVE_PUSH_PRE_PROMPT_COHORT("remove_push_pre_prompt_cohort"),
        @c(name = "toggled_push_pre_prompt_cohort")
        TOGGLED_PUSH_PRE_PROMPT_COHORT("toggled_push_pre_prompt_cohort"),
        @c(name = "not_toggled_push_pre_prompt_cohort")
        NOT_TOGGLED_PUSH_PRE_PROMPT_COHORT("not_toggled_push_pre_prompt_cohort")
    }


    // This is the only status enum with SETUP_PENDING, placed between NOT_PURCHASED and
    // SETUP_INCOMPLETE. A when over it must handle four cases, not the three of the other status
    // enums.
    @e(generateAdapter = false)
    enum class VerifiedLicenseStatusEnum(val value: String) {
        @c(name = "NOT_PURCHASED")
        NOT_PURCHASED("NOT_PURCHASED"),
        /**
         * Inserting SETUP_PENDING here shifts the ordinals of SETUP_INCOMPLETE and SETUP_COMPLETE
         * to 2 and 3, so they do not line up with the same names in the three-entry enums.
         */
        @c(name = "SETUP_PENDING")
        SETUP_PENDING("SETUP_PENDING"),
        @c(name = "SETUP_INCOMPLETE")
        SETUP_INCOMPLETE("SETUP_INCOMPLETE"),
        @c(name = "SETUP_COMPLETE")
        SETUP_COMPLETE("SETUP_COMPLETE")
    }
}
