package com.dalrolio.android.writereview

import com.dalrolio.android.model.reviews.app.WriteReviewFooterTab
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The business's earlier reviews could not be had: the review is written without them (their tab
 * counts as loaded, empty).
 */
class PreviousReviewsErrorHandler(private val presenter: WriteReviewPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        YelpLog.e(presenter, "previous reviews failed", error)
        presenter.onFooterTabLoaded(WriteReviewFooterTab.PREVIOUS_REVIEWS, false)
    }
}
