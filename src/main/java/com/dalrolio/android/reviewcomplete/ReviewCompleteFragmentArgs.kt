package com.dalrolio.android.reviewcomplete

import android.os.Bundle

/**
 * The arguments of the review-complete destination of the review flow's graph, under the names
 * its actions put them (`reviewLength`...).
 */
class ReviewCompleteFragmentArgs(
    val reviewWarning: String?,
    val businessId: String?,
    val reviewId: String?,
    val reviewLength: Int,
    val reviewIsTip: Boolean,
    val showPhotoPrompt: Boolean,
    val reviewStatusMessage: String?
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewCompleteFragmentArgs = ReviewCompleteFragmentArgs(
            bundle.getString("reviewWarning"),
            bundle.getString("businessId"),
            bundle.getString("reviewId"),
            bundle.getInt("reviewLength", -1),
            bundle.getBoolean("reviewIsTip", false),
            bundle.getBoolean("showPhotoPrompt", false),
            bundle.getString("reviewStatusMessage")
        )
    }
}
