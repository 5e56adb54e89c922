/*
 * Turns a reaction name string into its constant; LIKE is the only one.
 */
package com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel

public enum class BusinessPostV2ReactionRundownType(public val enumName: String) {
    LIKE("like"),
    ;

    public companion object {
        /**
         * Returns null, with no default, for a null or unmatched name.
         */
        public fun fromEnumName(enumName: String?): BusinessPostV2ReactionRundownType? =
            entries.firstOrNull { it.enumName == enumName }
    }
}
