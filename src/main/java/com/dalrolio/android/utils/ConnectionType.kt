/*
 * Lists kinds of user interaction, each constant carrying a fixed lowercase string in value.
 */
package com.dalrolio.android.utils

enum class ConnectionType(val value: String) {

    CALL_STARTED("call_started"),
    DIRECTIONS_OPENED("directions_opened"),
    MAP_OPENED("map_opened"),
    WEBSITE_OPENED("website_opened"),
    MORE_INFO_CONNECTION_TYPE("more_info_opened"),
    MENU("menu_opened"),
    /**
     * Constant names and strings can differ, so SAVE.value is "bookmark_opened" and SERVICE.value
     * is "services_opened".
     */
    SAVE("bookmark_opened"),
    SERVICE("services_opened"),
    SHARE("share_opened"),
    BIZ_SHARED("biz_shared"),
    SHOWCASE_AD_CLICKED("showcase_ad_clicked"),
    SHOWCASE_AD_SEARCH("showcase_ad_search"),
    REVIEW("review_opened"),
    CTA_CLICKED("cta_clicked")
}
