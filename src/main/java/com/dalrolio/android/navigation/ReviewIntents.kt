package com.dalrolio.android.navigation

import android.content.Context
import android.content.Intent
import com.dalrolio.android.model.reviews.enums.ReviewSource
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.ui.activities.reviews.WarFlowRouter

/** Opens the writing of a review. */
class ReviewIntents {
    /** The review of [business], from [source]. */
    fun createAddReviewIntent(context: Context, business: YelpBusiness, source: ReviewSource): Intent =
        WarFlowRouter.createWriteReviewIntent(context, business.id, source.sourceName)
}
