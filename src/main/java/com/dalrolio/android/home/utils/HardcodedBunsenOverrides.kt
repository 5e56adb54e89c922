/*
 * Fixes three parameter names, each paired with the default string value it is given.
 */
package com.dalrolio.android.home.utils

enum class HardcodedBunsenOverrides(val paramName: String, val defaultValue: String) {
    HOME_FEED("yelp.android.homepage.feed", "true"),
    HOME_FEED_FIRST("yelp.android.homepage.feed_first.shortened_header.enabled", "true"),
    /**
     * Unlike the entries above, its default is not true.
     */
    HOME_CATEGORY_SUGGESTION_OVERRIDE(
        "yelp.android.homepage.category_component.suggestion_overrides",
        "5_categories"
    )
}
