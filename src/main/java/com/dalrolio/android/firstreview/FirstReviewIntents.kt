package com.dalrolio.android.firstreview

import android.content.Context
import android.content.Intent
import com.dalrolio.android.ui.activities.reviews.firstreview.ActivityFirstReview

/**
 * Intents into the screen that celebrates a user's first review ([ActivityFirstReview]); it hands its extras on to
 * the review complete screen once closed.
 */
object FirstReviewIntents {
    @JvmStatic
    fun create(context: Context, reviewComplete: Intent, firstReviewType: String?, businessName: String?): Intent =
        Intent(context, ActivityFirstReview::class.java)
            .putExtras(reviewComplete)
            .putExtra("firstReviewType", firstReviewType)
            .putExtra("businessName", businessName)
}
