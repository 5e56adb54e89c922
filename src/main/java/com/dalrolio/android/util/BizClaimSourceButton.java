package com.dalrolio.android.util;

import com.dalrolio.android.appdata.AppData;

import java.util.HashMap;
import java.util.Map;

/**
 * This class defines the UTM params to send, depending on which button was pressed to get to the Biz Claim flow.
 */
public enum BizClaimSourceButton {
    /**
     * Each constant carries the utm_content value sent for that entry point; renaming a constant
     * does not change what is sent, but editing the string does.
     */
    ADD_BUSINESS_AS_OWNER("add_business_as_owner"),
    BIZ_ADD_POPUP("biz_add_popup"),
    BIZ_EDIT_CALLOUT("biz_edit_callout"),
    BIZ_PAGE_BOTTOM("biz_page_bottom"),
    BIZ_PAGE_CALLOUT("biz_page_callout"),
    BIZ_PAGE_TOP("biz_page_top"),
    CLAIM_REMINDER_BIZ_PAGE("claim_reminder_biz_page"),
    CLAIM_REMINDER_NEARBY("claim_reminder_nearby"),
    CLAIM_STATUS_LINK("claim_status_link"),
    CLAIM_TOP_TEASER("claim_top_teaser"),
    DEEPLINK_SIGNUP("deeplink_signup"),
    MORE_INFO("more_info"),
    SERVICE_OFFERINGS_EDIT_POPUP("service_offerings_edit_popup"),
    SERVICE_OFFERINGS_PAGE_BOTTOM("service_offerings_page_bottom");

    private static final String LEGACY_UTM_CAMPAIGN_EXPERIMENT = "android_native_claim_flow_mvp.new_claim_flow_with_value_props.";

    private final String mUtmContent;

    private BizClaimSourceButton(String utmContent) {
        mUtmContent = utmContent;
    }

    /**
     * Returns the utm parameters for this enum value.
     */
    final public Map<String, String> getUtmParams() {
        // A fresh map is built on every call, so callers may add or change keys without affecting
        // later calls.
        Map<String,String> utmParams = new HashMap<String, String>();
        utmParams.put("utm_content", mUtmContent);

        // The campaign is the fixed prefix followed by the current cohort name, so it is read at
        // call time and can differ between calls.
        final String experiment = LEGACY_UTM_CAMPAIGN_EXPERIMENT + AppData.getExperimentCohort(AppData.getClaimFlowExperiment());
        utmParams.put("utm_campaign", experiment);

        // Runs last and only fills absent keys, so utm_source and utm_medium are always added here
        // because this map never sets them first.
        overridePlatformUtmParams(utmParams);
        return utmParams;
    }

    /**
     * Adds the Android platform-specific UTM parameters
     * @param utmParams (Map) Map of UTM parameters
     */
    public static void overridePlatformUtmParams(Map<String, String> utmParams) {
        // Callers that already set utm_source or utm_medium keep their own values; only missing
        // keys get the Android defaults.
        overrideIfEmpty(utmParams, "utm_source", "app_android");
        overrideIfEmpty(utmParams, "utm_medium", "consumer_app");
    }

    /**
     * Adds each UTM parameter only if it doesn't exist.
     */
    private static void overrideIfEmpty(Map<String, String> utmParams, String utmKey, String utmValue) {
        // Checks presence, not value: a key already mapped to null or an empty string is left as
        // is.
        if(!utmParams.containsKey(utmKey)) {
            utmParams.put(utmKey, utmValue);
        }
    }
}
