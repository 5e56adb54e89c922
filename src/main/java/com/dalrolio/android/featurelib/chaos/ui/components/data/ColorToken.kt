/*
 * Maps string tokens to Android color resources, so a color given as text can be turned into a
 * resource id. Each constant pairs one raw string with one @ColorRes id, and several constants
 * share the same resource. Lookup goes through the companion, which scans every constant and
 * passes each result, found or not, to reportIfMissing before returning it.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.data

import androidx.annotation.ColorRes
import com.dalrolio.android.R
import com.dalrolio.android.valuelookup.reportIfMissing

/**
 * rawValue is the text matched against input. colorResId is a resource id that still has to be
 * resolved through a Context; it is not a color value.
 */
enum class ColorToken(val rawValue: String, @ColorRes val colorResId: Int) {
    BLACK_DARK("grayscale-black-dark", R.color.ref_color_black_100),
    BLACK_REGULAR("grayscale-black-regular", R.color.ref_color_gray_900),
    BLACK_LIGHT("grayscale-black-light", R.color.ref_color_gray_600),
    GRAY_DARK("grayscale-gray-dark", R.color.ref_color_gray_500),
    GRAY_REGULAR("grayscale-gray-regular", R.color.ref_color_gray_400),
    GRAY_LIGHT("grayscale-gray-light", R.color.ref_color_gray_300),
    SILVER_DARK("grayscale-silver-dark", R.color.ref_color_gray_200),
    SILVER_REGULAR("grayscale-silver-regular", R.color.ref_color_gray_200),
    SILVER_LIGHT("grayscale-silver-light", R.color.ref_color_gray_100),
    WHITE("grayscale-white", R.color.ref_color_white_100),
    RED_DARK("ui-red-dark", R.color.ref_color_red_500),
    RED_REGULAR("ui-red-regular", R.color.ref_color_red_400),
    RED_LIGHT("ui-red-light", R.color.ref_color_red_100),
    ORANGE_DARK("ui-orange-dark", R.color.ref_color_orange_500),
    ORANGE_REGULAR("ui-orange-regular", R.color.ref_color_orange_400),
    ORANGE_LIGHT("ui-orange-light", R.color.ref_color_orange_100),
    LIME_DARK("ui-lime-dark", R.color.ref_color_lime_500),
    LIME_REGULAR("ui-lime-regular", R.color.ref_color_lime_400),
    LIME_LIGHT("ui-lime-light", R.color.ref_color_lime_100),
    GREEN_DARK("ui-green-dark", R.color.ref_color_green_500),
    GREEN_REGULAR("ui-green-regular", R.color.ref_color_green_400),
    GREEN_LIGHT("ui-green-light", R.color.ref_color_green_100),
    TEAL_DARK("ui-teal-dark", R.color.ref_color_teal_500),
    TEAL_REGULAR("ui-teal-regular", R.color.ref_color_teal_400),
    TEAL_LIGHT("ui-teal-light", R.color.ref_color_teal_100),
    BLUE_DARK("ui-blue-dark", R.color.ref_color_blue_500),
    BLUE_REGULAR("ui-blue-regular", R.color.ref_color_blue_400),
    BLUE_LIGHT("ui-blue-light", R.color.ref_color_blue_100),
    PURPLE_DARK("ui-purple-dark", R.color.ref_color_purple_400),
    PURPLE_REGULAR("ui-purple-regular", R.color.ref_color_purple_400),
    PURPLE_LIGHT("ui-purple-light", R.color.ref_color_purple_100),
    YELLOW_DARK("ui-yellow-dark", R.color.ref_color_ribbon_100),
    REVIEW_FIVE_STARS("review-five-stars", R.color.ref_color_ribbon_500),
    REVIEW_FOUR_STARS("review-four-stars", R.color.ref_color_ribbon_400),
    REVIEW_THREE_STARS("review-three-stars", R.color.ref_color_ribbon_300),
    REVIEW_TWO_STARS("review-two-stars", R.color.ref_color_ribbon_200),
    REVIEW_ONE_STARS("review-one-stars", R.color.ref_color_ribbon_100),
    DARK_TEAL_LIGHT("dark-teal-light", R.color.ref_color_teal_300),
    /**
     * From here on the entries use plain names rather than the grayscale- or ui- prefixed form of
     * the tokens above.
     */
    APPLE("apple", R.color.ref_color_foreign_apple),
    FACEBOOK("facebook", R.color.ref_color_foreign_facebook),
    GITHUB("github", R.color.ref_color_foreign_github),
    GOOGLE("google", R.color.ref_color_foreign_google),
    LINE("line", R.color.ref_color_foreign_line),
    LINKEDIN("linkedin", R.color.ref_color_foreign_linkedin),
    RSS("rss", R.color.ref_color_foreign_rss),
    TWITTER("twitter", R.color.ref_color_foreign_twitter);

    /**
     * Both functions return a nullable ColorToken, and neither throws for unknown input.
     */
    companion object {
        /**
         * This is a linear scan with exact, case-sensitive equality. For example, "ui-red-dark"
         * yields RED_DARK, while "UI-Red-Dark", an unknown string or null yields null, because no
         * rawValue is null. The also step reports the result but does not change it.
         */
        fun fromRawValue(rawValue: String?) =
            values().firstOrNull { it.rawValue == rawValue }.also { reportIfMissing(it, rawValue) }

        /** As [fromRawValue]: null for an unknown value, the caller falls back to its default. */
        fun fromRawValueWithDefaultFallback(rawValue: String?) = fromRawValue(rawValue)
    }
}
