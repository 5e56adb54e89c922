package com.dalrolio.android.writereview

import android.content.Context
import android.content.Intent
import com.dalrolio.android.ui.activities.reviews.WarFlowRouter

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
        val intent = WarFlowRouter.createWriteReviewIntent(context, businessId, source, rating)
            .putExtra("survey_id", surveyId)
        extras?.extras?.let { intent.putExtras(it) }
        return intent
    }

    companion object {
        @JvmStatic
        val instance = WriteReviewIntents()
    }
}
