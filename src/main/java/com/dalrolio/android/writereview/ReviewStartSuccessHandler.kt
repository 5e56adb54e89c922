package com.dalrolio.android.writereview

import com.dalrolio.android.reviewdraft.ReviewStart
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The review's start has come back: the user's draft or review of the business, if any, fills the
 * screen where the writer put nothing yet; then the prompts' triggers are asked for.
 */
class ReviewStartSuccessHandler(private val presenter: WriteReviewPresenter) : (ReviewStart) -> Unit {
    override fun invoke(start: ReviewStart) {
        val viewModel = presenter.mViewModel
        start.reviewState?.let { viewModel.reviewInfo.reviewState = it }
        viewModel.reviewNudge = start.reviewNudge
        if (start.text != null) {
            viewModel.reviewInfo.text = start.text
            viewModel.reviewInfo.rating = start.rating
            viewModel.hasExistingReview = true
            presenter.mView.populateReview(start.text, start.rating, viewModel.dateOfExperience, true)
        }
        presenter.fetchMotivationalPromptTriggers()
    }
}
