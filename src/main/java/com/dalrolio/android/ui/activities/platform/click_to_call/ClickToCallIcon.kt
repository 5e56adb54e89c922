/*
 * Maps icon names given as strings to drawable resource ids, falling back so that every name
 * yields a drawable.
 */
package com.dalrolio.android.ui.activities.platform.click_to_call

import com.dalrolio.android.ui.R

enum class ClickToCallIcon(private val alias: String, private val resource: Int) {
    DELIVERY_TAKE_OUT_24("24x24_delivery_take_out", R.drawable.delivery_take_out_24x24),
    DELIVERY_TAKE_OUT_OUTLINE_24("24x24_delivery_take_out_outline", R.drawable.delivery_take_out_outline_24x24),
    TAKEOUT_OUTLINE_24("24x24_takeout_outline", R.drawable.takeout_outline_24x24),
    UNKNOWN_OUTLINE_24("24x24_unknown_outline", R.drawable.unknown_outline_24x24),
    PHONE_18("18x18_phone", R.drawable.phone_18x18);

    companion object {
        // Looks up the icon by alias, then its outline variant, else the unknown icon
        fun getDrawable(iconName: String): Int {
            // For example, "24x24_delivery_take_out" matches directly, "24x24_takeout" matches
            // through "24x24_takeout_outline", and "18x18_mail" falls back to the unknown icon.
            return (values().firstOrNull { it.alias == iconName }
                    ?: values().firstOrNull { it.alias == "${iconName}_outline" }
                    ?: UNKNOWN_OUTLINE_24).resource
        }
    }
}
