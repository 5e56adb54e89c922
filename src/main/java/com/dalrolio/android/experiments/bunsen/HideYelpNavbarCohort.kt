/*
 * Three cohorts, each carrying a lowercase string form of its constant name.
 */
package com.dalrolio.android.experiments.bunsen

enum class HideYelpNavbarCohort(val stringVal: String) {
    STATUS_QUO("status_quo"),
    HIDE_YELP_NAVBAR("hide_yelp_navbar"),
    HIDE_YELP_NAVBAR_TOOLBAR("hide_yelp_navbar_toolbar")
}
