package com.dalrolio.android.model.connect

/**
 * Enum Types for Actions per Connect post
 *
 */
enum class PostActionType(val value: String) {
    /**
     * The value strings, not the constant names, identify the action, so keep them stable.
     */
    TAPPED_LINK_CTA_BUTTON("view_link"), TAPPED_BUSINESS_CTA_BUTTON("view_business_button"), TAPPED_BUSINESS_HEADER("view_business_header")
}
