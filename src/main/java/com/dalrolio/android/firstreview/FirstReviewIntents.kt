package com.dalrolio.android.firstreview

import android.content.Context
import android.content.Intent

/**
 * Intents into the screen that celebrates a user's first review (ui/activities/reviews/firstreview/
 * ActivityFirstReview, named by class name until it joins the build); it hands its extras on to
 * the review complete screen once closed.
 */
object FirstReviewIntents {
    @JvmStatic
    fun create(context: Context, reviewComplete: Intent, firstReviewType: String?, businessName: String?): Intent =
        Intent().setClassName(context, "com.dalrolio.android.ui.activities.reviews.firstreview.ActivityFirstReview")
            .putExtras(reviewComplete)
            .putExtra("firstReviewType", firstReviewType)
            .putExtra("businessName", businessName)
}
