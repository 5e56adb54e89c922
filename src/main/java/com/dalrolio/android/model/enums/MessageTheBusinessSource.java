package com.dalrolio.android.model.enums;

/**
 * Enum listing all the different ways that a user can send a new MTB message to a business.
 */
public enum MessageTheBusinessSource {
    /**
     * toString returns the tracking alias rather than the constant name. Some aliases, such as
     * SEARCH_BANNER's "mobile_search_banner", do not follow the "mtb_" pattern, so the name cannot
     * be derived from the constant.
     */
    BUSINESS_WIDGET("mtb_biz_widget"),
    BUSINESS_STICKY("mtb_biz_sticky"),
    SEARCH_ACTION("mtb_search_action"),
    SEARCH_BANNER("mobile_search_banner"),
    SERVICE_OFFERINGS("mtb_service_offerings"),
    THIRD_PARTY_DEEP_LINK("third_party_deep_link"),
    VERIFIED_LICENSE("verified_license"),
    MTB_EVERYWHERE("mtb_everywhere"),
    WEB_VIEW_CTA("web_view_cta"),
    RETARGETING_EMAIL("retargeting_deep_link_email"),
    RETARGETING_PUSH("retargeting_deep_link_push"),
    SEARCH_HOVER_CARD("search_hover_card");

    private final String mName;

    private MessageTheBusinessSource(String name) {
        mName = name;
    }

    @Override
    public final String toString() {
        return mName;
    }
}
