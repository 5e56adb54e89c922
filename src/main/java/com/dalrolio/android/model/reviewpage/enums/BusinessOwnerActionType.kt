/*
 * Maps business-owner action strings from the API to enum values, each with an icon drawable. Any
 * string that matches no value becomes NONE.
 */
package com.dalrolio.android.model.reviewpage.enums

import com.dalrolio.android.R

enum class BusinessOwnerActionType(val type: String, val drawable: Int) {
    PUBLIC_RESPONSE("post_a_response", R.drawable.reply_18x18),
    THANKS("say_thanks", R.drawable.thank_you_18x18),
    THANKED("thanked", R.drawable.checkmark_18x18),
    /**
     * NONE has no icon, so its drawable is -1 instead of a resource id.
     */
    NONE("none", -1);

    companion object {
        /**
         * Compares the string exactly against each value's type and returns the first match. For
         * example "thanked" gives THANKED, while "Thanked" or "" gives NONE.
         */
        @JvmStatic
        fun fromApiString(type: String): BusinessOwnerActionType {
            for (actionType in values()) {
                if (actionType.type == type) {
                    return actionType
                }
            }
            return NONE
        }
    }
}
