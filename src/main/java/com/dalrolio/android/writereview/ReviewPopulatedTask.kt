package com.dalrolio.android.writereview

import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * Runs a moment after the review has filled the screen: the note or sheet due at the start shows.
 */
class ReviewPopulatedTask(private val presenter: WriteReviewPresenter) : Runnable {
    override fun run() {
        presenter.showPositivityOrToast()
        presenter.mViewModel.hasShownStartPrompt = true
    }
}
