/*
 * Enumerates call-to-action kinds, pairing the string that identifies each one with the event type
 * name reported when it is clicked. Event names are not unique: MESSAGE_THE_BUSINESS and
 * MESSAGE_BUSINESS share one, as do VIEW_PORTFOLIO and SEE_PORTFOLIO, so bunsenType cannot map
 * back to a single constant.
 */
package com.dalrolio.android.bizpageshared.connect

enum class CtaAction(val value: String, val bunsenType: String) {
    CUSTOM_URL("custom_url", "link_cta_click"),
    VIEW_BUSINESS("view_business", "view_business_cta_click"),
    CALL_BUSINESS("call_business", "call_business_cta_click"),
    MESSAGE_THE_BUSINESS("mtb", "message_business_cta_click"),
    REQUEST_A_QUOTE("raq", "request_a_quote_cta_click"),
    GET_DIRECTIONS("get_directions", "get_directions_cta_click"),
    VISIT_WEBSITE("visit_website", "visit_website_cta_click"),
    VIEW_PHOTOS("view_photos", "view_photos_cta_click"),
    VIEW_MENU("view_menu", "view_menu_cta_click"),
    ORDER_DELIVERY("order_delivery", "order_delivery_cta_click"),
    ORDER_TAKEOUT("order_takeout", "order_takeout_cta_click"),
    VIEW_PORTFOLIO("view_portfolio", "see_portfolio_cta_click"),
    VIEW_HOURS("view_hours", "view_hours_cta_click"),
    FIND_A_TABLE("rez", "find_a_table_cta_click"),
    FILE_ATTACHMENT("file_attachment", "file_attachment_cta_click"),
    MESSAGE_BUSINESS("message_business", "message_business_cta_click"),
    SEE_PORTFOLIO("see_portfolio", "see_portfolio_cta_click"),
    CALL_LOCATIONS("call_locations", "call_locations_cta_click");

    companion object {
        @JvmStatic
        fun fromString(value: String?): CtaAction? {
            // Does a linear, case-sensitive search over every constant by value, and returns null
            // for null or unknown input. For example, "rez" gives FIND_A_TABLE, while
            // "find_a_table" and "RAQ" give null.
            return values().find { it.value == value }
        }
    }
}
