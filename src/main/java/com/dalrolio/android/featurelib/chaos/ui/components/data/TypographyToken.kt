/*
 * Maps each typography token string to an Android text style resource, so a component can apply a
 * style it receives by name. Lookup goes through the companion function, which checks every entry
 * for an exact match on the raw string and passes any miss to reportIfMissing before returning
 * null.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.data

import com.dalrolio.android.R
import com.dalrolio.android.valuelookup.reportIfMissing

/**
 * Core typography design token styles that can be used with Chaos components.
 *
 * @param styleResId: used to map to the text styling resource id
 */
enum class TypographyToken(val rawValue: String, val styleResId: Int) {
    HEADING1_BOLD("heading1-bold", R.style.core_typography_heading1_bold),
    HEADING2_BOLD("heading2-bold", R.style.core_typography_heading2_bold),
    HEADING3_BOLD("heading3-bold", R.style.core_typography_heading3_bold),
    HEADING3_MEDIUM("heading3-medium", R.style.core_typography_heading3_medium),
    HEADING4_BOLD("heading4-bold", R.style.core_typography_heading4_bold),
    HEADING4_MEDIUM("heading4-medium", R.style.core_typography_heading4_medium),
    /**
     * The raw string and the constant name need not match, as here. Lookup compares only the raw
     * string, so renaming a constant is harmless but changing its raw string breaks parsing of
     * existing payloads.
     */
    BODY1_MEDIUM("body1-display-medium", R.style.core_typography_body1_display_medium),
    BODY1_BOLD("body1-display-bold", R.style.core_typography_body1_display_bold),
    BODY1_TEXT_REGULAR("body1-text-regular", R.style.core_typography_body1_text_regular),
    BODY1_TEXT_BOLD("body1-text-bold", R.style.core_typography_body1_text_bold),
    BODY1_TEXT_SEMIBOLD("body1-text-semibold", R.style.core_typography_body1_text_semibold),
    BODY2_MEDIUM("body2-display-medium", R.style.core_typography_body2_display_medium),
    BODY2_BOLD("body2-display-bold", R.style.core_typography_body2_display_bold),
    BODY2_TEXT_REGULAR("body2-text-regular", R.style.core_typography_body2_text_regular),
    BODY2_TEXT_BOLD("body2-text-bold", R.style.core_typography_body2_text_bold),
    BODY2_TEXT_SEMIBOLD("body2-text-semibold", R.style.core_typography_body2_text_semibold),
    BODY3_TEXT_REGULAR("body3-text-regular", R.style.core_typography_body3_text_regular),
    BODY3_TEXT_BOLD("body3-text-bold", R.style.core_typography_body3_text_bold),
    BODY3_TEXT_SEMIBOLD("body3-text-semibold", R.style.core_typography_body3_text_semibold),
    BODY4_TEXT_REGULAR("body4-text-regular", R.style.core_typography_body4_text_regular),
    BODY4_TEXT_BOLD("body4-text-bold", R.style.core_typography_body4_text_bold),
    BODY4_TEXT_SEMIBOLD("body4-text-semibold", R.style.core_typography_body4_text_semibold),
    BUTTON_DEFAULT("button-default", R.style.core_typography_button_default),
    BUTTON_TOGGLED("button-toggled", R.style.core_typography_button_toggled);

    /**
     * Matching is exact and case-sensitive: "heading1-bold" yields HEADING1_BOLD, but
     * "HEADING1_BOLD" or "Heading1-Bold" yields null. A null input never matches, because every
     * rawValue is non-null. If two entries shared a raw string, only the first declared would ever
     * be returned.
     */
    companion object {
        /** Null (reported) for an unknown value: the caller falls back to its default. */
        fun fromRawValueWithDefaultFallback(rawValue: String?) =
            values().firstOrNull { it.rawValue == rawValue }.also { reportIfMissing(it, rawValue) }
    }
}
