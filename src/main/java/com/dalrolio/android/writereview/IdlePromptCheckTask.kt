package com.dalrolio.android.writereview

import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The writer has been idle: the prompts are checked again for the text as it stands.
 */
class IdlePromptCheckTask(private val presenter: WriteReviewPresenter) : Runnable {
    override fun run() {
        val text = presenter.mView.getReviewText()
        presenter.checkMotivationalPrompts(text, text.length)
    }
}
