package com.dalrolio.android.writereview

import android.content.Context
import android.content.Intent

/** Opens the writing of a review of a business. */
class WriteReviewIntents private constructor() {

    /**
     * The review of [businessId] with [rating] stars chosen (0: none yet), from [source]; a survey's
     * review carries its [surveyId].
     */
    fun writeReviewIntent(
        context: Context,
        businessId: String,
        rating: Int,
        source: String,
        surveyId: String?,
        extras: Intent?
    ): Intent {
        val intent = Intent().setClassName(context, WRITE_REVIEW)
            .putExtra("business_id", businessId)
            .putExtra("star_rating", rating)
            .putExtra("source", source)
            .putExtra("survey_id", surveyId)
        extras?.extras?.let { intent.putExtras(it) }
        return intent
    }

    companion object {
        /** The write-a-review flow, named by class name. */
        private const val WRITE_REVIEW = "com.dalrolio.android.ui.activities.reviews.ActivityWarFlow"

        @JvmStatic
        val instance = WriteReviewIntents()
    }
}
