package com.dalrolio.android.firstreview

import android.os.Bundle

/** The arguments of the screen of being a business's first reviewer, under the names its actions put them. */
class FirstToReviewBusinessFragmentArgs(
    val reviewId: String?,
    val businessId: String?,
    val reviewingFromSearch: Boolean,
    val businessName: String?,
    val countryCode: String?,
    val hasMultipleLocation: Boolean,
    val reviewLength: Int
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FirstToReviewBusinessFragmentArgs = FirstToReviewBusinessFragmentArgs(
            bundle.getString("reviewId"),
            bundle.getString("businessId"),
            bundle.getBoolean("reviewingFromSearch", false),
            bundle.getString("businessName"),
            bundle.getString("countryCode"),
            bundle.getBoolean("hasMultipleLocation", false),
            bundle.getInt("reviewLength", -1)
        )
    }
}
