/*
 * Turns a post type string into its constant, falling back to GENERIC when nothing matches.
 */
package com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel

public enum class BusinessPostType(public val enumName: String) {
    EVENT("event"),
    MENU_CHANGE("menu_change"),
    PROMOTION("promotion"),
    GENERIC("generic"),
    COMMUNITY("community")
    ;

    public companion object {
        /**
         * A null or unknown name gives GENERIC, so callers never get null.
         */
        public fun fromEnumName(enumName: String?): BusinessPostType =
            entries.firstOrNull { it.enumName == enumName } ?: GENERIC
    }
}
