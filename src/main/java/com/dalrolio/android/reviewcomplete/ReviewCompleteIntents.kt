package com.dalrolio.android.reviewcomplete

import android.content.Context
import android.content.Intent
import com.dalrolio.android.ui.activities.reviews.complete.ActivityReviewComplete

/** Intents into the screen shown once a review is posted. */
object ReviewCompleteIntents {
    /** Where the review was started ([reviewSource]). */
    data class Params(val reviewSource: String?)

    /**
     * The review complete screen for the review [reviewId] of [businessId]; [shouldPromptForNotifications]:
     * the user is asked to turn notifications on.
     */
    @JvmStatic
    fun create(
        context: Context?,
        businessId: String?,
        params: Params,
        reviewId: String?,
        shouldPromptForNotifications: Boolean,
        reviewSource: String?,
    ): Intent = Intent().apply {
        context?.let { setClass(it, ActivityReviewComplete::class.java) }
        putExtra("yelp:return_to_biz_id", businessId)
        putExtra("review_id", reviewId)
        putExtra("should_prompt_for_notifications", shouldPromptForNotifications)
        putExtra("review_source", reviewSource ?: params.reviewSource)
    }
}
