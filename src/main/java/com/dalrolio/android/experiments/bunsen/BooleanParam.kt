package com.dalrolio.android.experiments.bunsen

/**
 * On/off params; each is off unless Bunsen serves "true".
 */
enum class BooleanParam(override val paramName: String, override val defaultValue: Boolean) : BunsenParam<Boolean> {
    ACCOUNT_CREATION_GOOGLE_ONE_TAP_ROLLOUT_ENABED("account_creation_google_one_tap_rollout_enabled", false),
    BIZ_DETAILS_CLAIM_TOP_TEASER_ENABLED("biz_details_claim_top_teaser_enabled", false),
    COLLECTIONS_GROUP_SHOW_INVITE_CONTRIBUTORS("collections_group_show_invite_contributors", false),
    MESSAGING_HOT_BUTTON_ENABLED("messaging_hot_button_enabled", false),
    ONBOARDING_RAD_SKIP_REGISTRATION("onboarding_rad_skip_registration", false),
    POST_CALL_SURVEY_QUESTIONS_ENABLED("post_call_survey_questions_enabled", false),
    QOC_IMPROVED_LOCATION_QUESTION_ENABLED("qoc_improved_location_question_enabled", false),
    QOC_INVISIBIZ_TRANSPARENCY_ENABLED("qoc_invisibiz_transparency_enabled", false),
    QOC_MODERNIZATION_PABLO_ENABLED("qoc_modernization_pablo_enabled", false),
    REFACTORED_MEDIA_GRID_ENABLED_ON_BIZ_PAGE("refactored_media_grid_enabled_on_biz_page", false),
    WAITLIST_GIL_OMW_NATIVE_EXPERIENCE_ENABLED("waitlist_gil_omw_native_experience_enabled", false),
    WAR_ALLOW_PHOTO_SUGGESTIONS("war_allow_photo_suggestions", false),
    WAR_PABLO_M("war_pablo_m", false),
    WAR_PABLO_M3_ENABLED("war_pablo_m3_enabled", false),
    WAR_PABLO_M2_ENABLED("war_pablo_m2_enabled", false);

    override val value: Boolean get() = bunsen.isEnabled(this)
}
