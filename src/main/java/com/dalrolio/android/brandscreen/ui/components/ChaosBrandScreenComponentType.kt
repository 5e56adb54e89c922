/*
 * Lists the brand screen component types, each paired with a fixed, versioned string identifier in
 * value.
 */
package com.dalrolio.android.brandscreen.ui.components

enum class ChaosBrandScreenComponentType(val value: String) {
    MULTI_LOCATION_MAP_V1("consumer.mobile.multiloc-mapview.v1"),
    RATING_AND_DISTRIBUTION_V1("consumer.mobile.rating-and-distribution.v1"),
    BUSINESS_OPENING_HOURS_V1("consumer.mobile.business-opening-hours.v1")
}
