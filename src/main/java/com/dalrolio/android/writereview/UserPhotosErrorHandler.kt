package com.dalrolio.android.writereview

import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The user's photos of the business could not be had: the review is written without them.
 */
class UserPhotosErrorHandler(private val presenter: WriteReviewPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        YelpLog.e(presenter, "user photos failed", error)
    }
}
