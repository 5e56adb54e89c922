/*
 * Enumerates call-to-action button labels, pairing each wire string with the string resource shown
 * to the user. Unlike CtaAction lookup, label lookup never returns null, so callers always get
 * something to display. The value strings are independent of CtaAction's: FIND_A_TABLE is
 * "find_a_table" here but "rez" there, so the two enums cannot be matched by value.
 */
package com.dalrolio.android.bizpageshared.connect

import com.dalrolio.android.R

enum class CtaLabel(val value: String, val resId: Int) {
    LEARN_MORE("learn_more", R.string.learn_more),
    VIEW_BUSINESS("view_business", R.string.view_business),
    CALL_NOW("call_now", R.string.call_now),
    MESSAGE_THE_BUSINESS("mtb", R.string.message_the_business),
    REQUEST_A_QUOTE("raq", R.string.request_a_quote),
    GET_DIRECTIONS("get_directions", R.string.get_directionss),
    VISIT_WEBSITE("visit_website", R.string.visit_website),
    VIEW_PHOTOS("view_photos", R.string.view_photos),
    VIEW_MENU("view_menu", R.string.view_menu),
    ORDER_DELIVERY("order_delivery", R.string.order_delivery),
    ORDER_TAKEOUT("order_takeout", R.string.order_takeout),
    VIEW_PORTFOLIO("view_portfolio", R.string.view_portfolio),
    VIEW_HOURS("view_hours", R.string.view_hours),
    FIND_A_TABLE("find_a_table", R.string.find_a_table),
    /**
     * Reuses LEARN_MORE's resource, so both constants render the same text.
     */
    VIEW_ATTACHMENT("view_attachment", R.string.learn_more),
    ORDER_NOW("order_now", R.string.order_now),
    MAKE_RESERVATION("make_reservation", R.string.connect_make_reservation),
    BOOK_A_TABLE("book_a_table", R.string.book_a_table),
    BUY_NOW("buy_now", R.string.buy_now),
    SCHEDULE_NOW("schedule_now", R.string.schedule_now),
    GET_OFFER("get_offer", R.string.get_offer),
    GET_QUOTE("get_quote", R.string.get_quote),
    VIEW_MORE_PHOTOS("view_more_photos", R.string.view_more_photos),
    SEE_PORTFOLIO("see_portfolio", R.string.see_portfolio),
    MESSAGE_BUSINESS("message_business", R.string.message_business);

    companion object {
        @JvmStatic
        fun fromString(value: String?): CtaLabel {
            // Does an exact-match search over every constant. Null or unrecognized values, such as
            // "rez" or "Learn_More", fall back to VIEW_BUSINESS instead of returning null.
            return values().find { it.value == value } ?: VIEW_BUSINESS

        }
    }
}
