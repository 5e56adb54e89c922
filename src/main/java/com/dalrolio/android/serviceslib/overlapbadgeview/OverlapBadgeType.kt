package com.dalrolio.android.serviceslib.overlapbadgeview

/** The badges shown over a business's photo. */
enum class OverlapBadgeType {
    VERIFIED_LICENSE,
    YELP_GUARANTEED
}
