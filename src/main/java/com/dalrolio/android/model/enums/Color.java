/*
 * Named colors exchanged as hyphenated API strings; fromApiString turns such a string into a
 * constant, and getColorResource turns a constant into the Android color resource of the same name
 * with underscores. Both fall back to BLACK_REGULAR.
 */
package com.dalrolio.android.model.enums;

import com.dalrolio.android.resources.R;

public enum Color {
    BLACK_EXTRA_LIGHT("black-extra-light"),
    BLACK_REGULAR("black-regular"),
    BLUE_DARK("blue-dark"),
    BLUE_REGULAR("blue-regular"),
    BLUE_EXTRA_LIGHT("blue-extra-light"),
    GRAY_DARK("gray-dark"),
    GRAY_EXTRA_LIGHT("gray-extra-light"),
    GRAY_LIGHT("gray-light"),
    GRAY_REGULAR("gray-regular"),
    GREEN_EXTRA_LIGHT("green-extra-light"),
    GREEN_REGULAR("green-regular"),
    MOCHA_EXTRA_LIGHT("mocha-extra-light"),
    MOCHA_LIGHT("mocha-light"),
    ORANGE_DARK("orange-dark"),
    ORANGE_EXTRA_LIGHT("orange-extra-light"),
    PURPLE_EXTRA_LIGHT("purple-extra-light"),
    RED_DARK("red-dark"),
    RED_EXTRA_LIGHT("red-extra-light"),
    SLATE_EXTRA_LIGHT("slate-extra-light"),
    WHITE("white"),
    YELLOW_DARK("yellow-dark"),
    YELLOW_EXTRA_LIGHT("yellow-extra-light"),
    ONE_STAR_RATING("one-star-rating"),
    TWO_STAR_RATING("two-star-rating"),
    THREE_STAR_RATING("three-star-rating"),
    FOUR_STAR_RATING("four-star-rating"),
    FIVE_STAR_RATING("five-star-rating");

    /**
     * The hyphenated string matched by fromApiString, e.g. gray-light for GRAY_LIGHT.
     */
    public String apiString;

    private Color(String apiName) {
        this.apiString = apiName;
    }

    /**
     * Linear, case-sensitive scan: gray-light gives GRAY_LIGHT, while Gray-Light, an unknown name
     * or null gives BLACK_REGULAR, since equals on a stored string returns false for null.
     */
    public static Color fromApiString(String apiString) {
        for (Color color : Color.values()) {
            if (color.apiString.equals(apiString)) {
                return color;
            }
        }
        return BLACK_REGULAR;
    }

    /**
     * Maps each constant to its resource through an explicit case, e.g. FOUR_STAR_RATING gives
     * R.color.four_star_rating; a new constant added without a case here gets black_regular from
     * the default branch instead of a compile error.
     */
    public int getColorResource() {
        switch (this) {
            case BLACK_EXTRA_LIGHT:
                return R.color.black_extra_light;
            case BLACK_REGULAR:
                return R.color.black_regular;
            case BLUE_DARK:
                return R.color.blue_dark;
            case BLUE_REGULAR:
                return R.color.blue_regular;
            case BLUE_EXTRA_LIGHT:
                return R.color.blue_extra_light;
            case GRAY_DARK:
                return R.color.gray_dark;
            case GRAY_EXTRA_LIGHT:
                return R.color.gray_extra_light;
            case GRAY_LIGHT:
                return R.color.gray_light;
            case GRAY_REGULAR:
                return R.color.gray_regular;
            case GREEN_EXTRA_LIGHT:
                return R.color.green_extra_light;
            case GREEN_REGULAR:
                return R.color.green_regular;
            case MOCHA_EXTRA_LIGHT:
                return R.color.mocha_extra_light;
            case MOCHA_LIGHT:
                return R.color.mocha_light;
            case ORANGE_DARK:
                return R.color.orange_dark;
            case ORANGE_EXTRA_LIGHT:
                return R.color.orange_extra_light;
            case PURPLE_EXTRA_LIGHT:
                return R.color.purple_extra_light;
            case RED_DARK:
                return R.color.red_dark;
            case RED_EXTRA_LIGHT:
                return R.color.red_extra_light;
            case SLATE_EXTRA_LIGHT:
                return R.color.slate_extra_light;
            case WHITE:
                return R.color.white;
            case YELLOW_DARK:
                return R.color.yellow_dark;
            case YELLOW_EXTRA_LIGHT:
                return R.color.yellow_extra_light;
            // The five rating colors follow the same naming rule as the palette entries above.
            case ONE_STAR_RATING:
                return R.color.one_star_rating;
            case TWO_STAR_RATING:
                return R.color.two_star_rating;
            case THREE_STAR_RATING:
                return R.color.three_star_rating;
            case FOUR_STAR_RATING:
                return R.color.four_star_rating;
            case FIVE_STAR_RATING:
                return R.color.five_star_rating;
            // No current constant reaches this branch, but it is required so the method returns on
            // every path.
            default:
                return R.color.black_regular;
        }
    }
}
