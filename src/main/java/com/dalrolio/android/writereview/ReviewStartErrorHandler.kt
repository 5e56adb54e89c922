package com.dalrolio.android.writereview

import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The review's start failed: the review is written from nothing, and the prompts' triggers are
 * still asked for.
 */
class ReviewStartErrorHandler(private val presenter: WriteReviewPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        YelpLog.e(presenter, "review start failed", error)
        presenter.fetchMotivationalPromptTriggers()
    }
}
