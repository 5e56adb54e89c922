package com.dalrolio.android.writereview

import com.dalrolio.android.reviewdraft.WriteReviewViewModel
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * Checks whether the review as it stands calls for new prompts (with the cursor at its end).
 */
class MotivationalPromptCheckTask(
    private val presenter: WriteReviewPresenter,
    private val promptState: WriteReviewViewModel.MotivationalPromptState
) : Runnable {
    override fun run() {
        val text = presenter.mView.getReviewText()
        promptState.charsTyped = text.length
        presenter.checkMotivationalPrompts(text, text.length)
    }
}
