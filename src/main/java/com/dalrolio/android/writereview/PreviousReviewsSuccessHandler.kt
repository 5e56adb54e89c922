package com.dalrolio.android.writereview

import com.dalrolio.android.model.reviews.app.WriteReviewFooterTab
import com.dalrolio.android.serializable.YelpBusinessReview
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The business's earlier reviews have loaded: the footer's previous-reviews tab shows them, and
 * comes in only when there are some.
 */
class PreviousReviewsSuccessHandler(private val presenter: WriteReviewPresenter) : (List<YelpBusinessReview>) -> Unit {
    override fun invoke(reviews: List<YelpBusinessReview>) {
        presenter.mView.showPreviousReviews(reviews)
        presenter.onFooterTabLoaded(WriteReviewFooterTab.PREVIOUS_REVIEWS, reviews.isNotEmpty())
    }
}
