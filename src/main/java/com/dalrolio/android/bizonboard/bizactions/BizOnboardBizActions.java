package com.dalrolio.android.bizonboard.bizactions;

import com.dalrolio.android.analytics.AnalyticCategory;
import com.dalrolio.android.analytics.iris.Iri;

/**
 * What the business owners' screens (claiming and adding a business, signing in to claim,
 * verification) report: each screen's view and each tap, under "biz_onboard/" and the action's
 * name. An action ending in _VIEW is a page view, any other an event.
 */
public enum BizOnboardBizActions implements Iri {
    ACCOUNT_GOOGLE_AUTHORIZATION_ERROR("account_google_authorization_error"),
    ACCOUNT_GOOGLE_AUTHORIZATION_SUCCESS("account_google_authorization_success"),
    ACCOUNT_LOGIN("account_login"),
    ACCOUNT_LOGIN_EMAIL_LOGIN_CLICK("account_login_email_login_click"),
    ACCOUNT_LOGIN_FORGOT_PASSWORD_CLICK("account_login_forgot_password_click"),
    ACCOUNT_LOGIN_GOOGLE_CLICK("account_login_google_click"),
    ACCOUNT_LOGIN_PRIVACY_POLICY_CLICK("account_login_privacy_policy_click"),
    ACCOUNT_LOGIN_SIGNUP_CLICK("account_login_signup_click"),
    ACCOUNT_LOGIN_TERMS_OF_SERVICE_CLICK("account_login_terms_of_service_click"),
    ACCOUNT_LOGIN_VIEW("account_login_view"),
    ACCOUNT_SIGNUP_CREATE_ACCOUNT_CLICK("account_signup_create_account_click"),
    ACCOUNT_SIGNUP_GOOGLE_CLICK("account_signup_google_click"),
    ACCOUNT_SIGNUP_LOGIN_CLICK("account_signup_login_click"),
    ACCOUNT_SIGNUP_PRIVACY_POLICY_CLICK("account_signup_privacy_policy_click"),
    ACCOUNT_SIGNUP_TERMS_OF_SERVICE_CLICK("account_signup_terms_of_service_click"),
    ACCOUNT_SIGNUP_VIEW("account_signup_view"),
    ACCOUNT_VALUE_PROPOSITIONS_NEXT_CLICK("account_value_propositions_next_click"),
    ACCOUNT_VALUE_PROPOSITIONS_SKIP_CLICK("account_value_propositions_skip_click"),
    ACCOUNT_VALUE_PROPOSITIONS_VIEW("account_value_propositions_view"),
    ACCOUNT_WELCOME_LEARN_MORE_CLICK("account_welcome_learn_more_click"),
    ADD_BUSINESS_CATEGORY_CONTINUE_CLICK("add_business_category_continue_click"),
    ADD_BUSINESS_CATEGORY_VIEW("add_business_category_view"),
    ADD_FIXED_ADDRESS_CONTINUE_CLICK("add_fixed_address_continue_click"),
    ADD_FIXED_ADDRESS_HAS_STOREFRONT_ADDRESS_TOGGLE_CLICK("add_fixed_address_has_storefront_address_toggle_click"),
    ADD_FIXED_ADDRESS_HAS_STOREFRONT_ADDRESS_TOGGLE_VIEW("add_fixed_address_has_storefront_address_toggle_view"),
    ADD_FIXED_ADDRESS_STATE_PICKER_CONTINUE_CLICK("add_fixed_address_state_picker_continue_click"),
    ADD_FIXED_ADDRESS_STATE_PICKER_VIEW("add_fixed_address_state_picker_view"),
    ADD_FIXED_ADDRESS_SUGGESTION_CLICK("add_fixed_address_suggestion_click"),
    ADD_FIXED_ADDRESS_VIEW("add_fixed_address_view"),
    ADD_PHONE_NUMBER_BACK_CLICK("add_phone_number_back_click"),
    ADD_PHONE_NUMBER_CONTINUE_CLICK("add_phone_number_continue_click"),
    ADD_PHONE_NUMBER_PHONE_START_TYPING("add_phone_number_phone_start_typing"),
    ADD_PHONE_NUMBER_VIEW("add_phone_number_view"),
    ADD_WEBSITE_CONTINUE_CLICK("add_website_continue_click"),
    ADD_WEBSITE_NO_WEBSITE_CLICK("add_website_no_website_click"),
    ADD_WEBSITE_VIEW("add_website_view"),
    BUSINESS_ALREADY_CLAIMED_CONTACT_SUPPORT_CLICK("business_already_claimed_contact_support_click"),
    BUSINESS_ALREADY_CLAIMED_LOGIN_CLICK("business_already_claimed_login_click"),
    BUSINESS_ALREADY_CLAIMED_VIEW("business_already_claimed_view"),
    BUSINESS_PHONE_SEARCH_FOUND_MY_BUSINESS_CLICK("business_phone_search_found_my_business_click"),
    BUSINESS_PHONE_SEARCH_FOUND_NOT_MY_BUSINESS_CLICK("business_phone_search_found_not_my_business_click"),
    BUSINESS_PHONE_SEARCH_FOUND_VIEW("business_phone_search_found_view"),
    BUSINESS_SEARCH_RESULTS_ADD_BUSINESS_CLICK("business_search_results_add_business_click"),
    BUSINESS_SEARCH_VIEW("business_search_view"),
    CLAIM_ADD_MISSING_PHONE_NUMBER_SAVE_CLICK("claim_add_missing_phone_number_save_click"),
    CLAIM_ADD_MISSING_PHONE_NUMBER_VIEW("claim_add_missing_phone_number_view"),
    CLAIM_CALL_VERIFICATION_CALL_AGAIN_CLICK("claim_call_verification_call_again_click"),
    CLAIM_CALL_VERIFICATION_ERROR_CALL_AGAIN_CLICK("claim_call_verification_error_call_again_click"),
    CLAIM_CALL_VERIFICATION_ERROR_VERIFY_USING_ANOTHER_METHOD_CLICK("claim_call_verification_error_verify_using_another_method_click"),
    CLAIM_CALL_VERIFICATION_ERROR_VIEW("claim_call_verification_error_view"),
    CLAIM_CALL_VERIFICATION_VIEW("claim_call_verification_view"),
    CLAIM_CONFIRMED_SIGNUP_EMAIL_VERIFICATION_CONTINUE_CLICK("claim_confirmed_signup_email_verification_continue_click"),
    CLAIM_CONFIRMED_SIGNUP_EMAIL_VERIFICATION_PRIVACY_POLICY_CLICK("claim_confirmed_signup_email_verification_privacy_policy_click"),
    CLAIM_CONFIRMED_SIGNUP_EMAIL_VERIFICATION_TERMS_OF_SERVICE_CLICK("claim_confirmed_signup_email_verification_terms_of_service_click"),
    CLAIM_CONFIRMED_SIGNUP_EMAIL_VERIFICATION_VIEW("claim_confirmed_signup_email_verification_view"),
    CLAIM_CONFIRM_EMAIL_DEEPLINK_VIEW("claim_confirm_email_deeplink_view"),
    CLAIM_CONFIRM_EMAIL_DEEPLINK_WRONG_ACCOUNT_LOGIN_CLICK("claim_confirm_email_deeplink_wrong_account_login_click"),
    CLAIM_CONFIRM_EMAIL_DEEPLINK_WRONG_ACCOUNT_RESTART_CLICK("claim_confirm_email_deeplink_wrong_account_restart_click"),
    CLAIM_CONFIRM_EMAIL_DEEPLINK_WRONG_ACCOUNT_VIEW("claim_confirm_email_deeplink_wrong_account_view"),
    CLAIM_EDIT_PHONE_CONTACT_SUPPORT_CLICK("claim_edit_phone_contact_support_click"),
    CLAIM_EDIT_PHONE_SAVE_CLICK("claim_edit_phone_save_click"),
    CLAIM_EDIT_PHONE_VIEW("claim_edit_phone_view"),
    CLAIM_PENDING_PHONE_APPROVAL_DOWNLOAD_BIZ_APP_CLICK("claim_pending_phone_approval_download_biz_app_click"),
    CLAIM_PENDING_PHONE_APPROVAL_OPEN_BIZ_APP_CLICK("claim_pending_phone_approval_open_biz_app_click"),
    CLAIM_PENDING_PHONE_APPROVAL_VIEW("claim_pending_phone_approval_view"),
    CLAIM_REMINDER_CLAIM_OTHER_BUSINESS_CLICK("claim_reminder_claim_other_business_click"),
    CLAIM_REMINDER_FINISH_CLAIM_CLICK("claim_reminder_finish_claim_click"),
    CLAIM_REMINDER_VIEW("claim_reminder_view"),
    CLAIM_SEND_ACTIVATION_LINK_CLICK("claim_send_activation_link_click"),
    CLAIM_SEND_ACTIVATION_LINK_SUCCESS_VIEW("claim_send_activation_link_success_view"),
    CLAIM_SEND_ACTIVATION_LINK_VIEW("claim_send_activation_link_view"),
    CLAIM_TEXT_VERIFICATION_CONTINUE_CLICK("claim_text_verification_continue_click"),
    CLAIM_TEXT_VERIFICATION_RESEND_CLICK("claim_text_verification_resend_click"),
    CLAIM_TEXT_VERIFICATION_VIEW("claim_text_verification_view"),
    CLAIM_UNCONFIRMED_SIGNUP_EMAIL_VERIFICATION_CHANGE_ACCOUNT_CLICK("claim_unconfirmed_signup_email_verification_change_account_click"),
    CLAIM_UNCONFIRMED_SIGNUP_EMAIL_VERIFICATION_CONTINUE_CLICK("claim_unconfirmed_signup_email_verification_continue_click"),
    CLAIM_UNCONFIRMED_SIGNUP_EMAIL_VERIFICATION_RESEND_CLICK("claim_unconfirmed_signup_email_verification_resend_click"),
    CLAIM_UNCONFIRMED_SIGNUP_EMAIL_VERIFICATION_VIEW("claim_unconfirmed_signup_email_verification_view"),
    CLAIM_VALUE_PROPOSITIONS_CALL_SUPPORT_CLICK("claim_value_propositions_call_support_click"),
    CLAIM_VALUE_PROPOSITIONS_CLAIM_CLICK("claim_value_propositions_claim_click"),
    CLAIM_VALUE_PROPOSITIONS_LOGIN_CLICK("claim_value_propositions_login_click"),
    CLAIM_VALUE_PROPOSITIONS_PRIVACY_POLICY_CLICK("claim_value_propositions_privacy_policy_click"),
    CLAIM_VALUE_PROPOSITIONS_TERMS_OF_SERVICE_CLICK("claim_value_propositions_terms_of_service_click"),
    CLAIM_VALUE_PROPOSITIONS_VIEW("claim_value_propositions_view"),
    CLAIM_VERIFICATION_EXIT_CONTINUE_CLICK("claim_verification_exit_continue_click"),
    CLAIM_VERIFICATION_EXIT_STOP_CLAIMING_CLICK("claim_verification_exit_stop_claiming_click"),
    CLAIM_VERIFICATION_EXIT_VIEW("claim_verification_exit_view"),
    CLAIM_VERIFICATION_OPTIONS_CALL_CLICK("claim_verification_options_call_click"),
    CLAIM_VERIFICATION_OPTIONS_CALL_SUPPORT_CLICK("claim_verification_options_call_support_click"),
    CLAIM_VERIFICATION_OPTIONS_CHANGE_PHONE_CLICK("claim_verification_options_change_phone_click"),
    CLAIM_VERIFICATION_OPTIONS_MORE_OPTIONS_CLICK("claim_verification_options_more_options_click"),
    CLAIM_VERIFICATION_OPTIONS_PRIVACY_POLICY_CLICK("claim_verification_options_privacy_policy_click"),
    CLAIM_VERIFICATION_OPTIONS_TERMS_OF_SERVICE_CLICK("claim_verification_options_terms_of_service_click"),
    CLAIM_VERIFICATION_OPTIONS_TEXT_CLICK("claim_verification_options_text_click"),
    CLAIM_VERIFICATION_OPTIONS_VIEW("claim_verification_options_view"),
    CLAIM_VERIFICATION_OPTIONS_WORK_EMAIL_CLICK("claim_verification_options_work_email_click"),
    CLAIM_WORK_EMAIL_VERIFICATION_CONTINUE_CLICK("claim_work_email_verification_continue_click"),
    CLAIM_WORK_EMAIL_VERIFICATION_RESEND_CLICK("claim_work_email_verification_resend_click"),
    CLAIM_WORK_EMAIL_VERIFICATION_VIEW("claim_work_email_verification_view");

    private final String mIri;

    BizOnboardBizActions(String action) {
        mIri = "biz_onboard/" + action;
    }

    @Override
    public AnalyticCategory getCategory() {
        return name().endsWith("_VIEW") ? AnalyticCategory.VIEW : AnalyticCategory.EVENT;
    }

    @Override
    public String getIriName() {
        return mIri;
    }
}
