package com.dalrolio.android.experiments.bunsen

/**
 * String params; the value names the variant the user is on.
 */
enum class StringParam(override val paramName: String, override val defaultValue: String) : BunsenParam<String> {
    BIZ_DETAILS_BETTER_NAVIGATION("biz_details_better_navigation", "status_quo"),
    HOME_REMODELING("home_remodeling", "disabled"),
    ONBOARDING_LOCATION_PERMISSION("onboarding_location_permission", "status_quo"),
    ONBOARDING_SIGN_UP_ASSET("onboarding_sign_up_asset", "status_quo"),
    WAITLIST_FEEDBACK_SURVEY("waitlist_feedback_survey", "status_quo");

    override val value: String get() = bunsen.getParamValue(this)
}
