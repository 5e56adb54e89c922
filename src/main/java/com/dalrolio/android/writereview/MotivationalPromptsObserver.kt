package com.dalrolio.android.writereview

import com.dalrolio.android.apis.mobileapi.models.MotivationalPrompt
import com.dalrolio.android.reviewdraft.WriteReviewViewModel
import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The prompts asked for [text] have come: they are kept (with what they were asked for, so the
 * next query waits for enough new typing) and the first is shown.
 */
class MotivationalPromptsObserver(
    private val presenter: WriteReviewPresenter,
    private val promptState: WriteReviewViewModel.MotivationalPromptState,
    private val charsTyped: Int,
    private val text: String
) : DisposableSingleObserver<List<MotivationalPrompt>>() {
    override fun onSuccess(prompts: List<MotivationalPrompt>) {
        promptState.prompts = prompts
        promptState.charsTypedAtLastQuery = charsTyped
        promptState.lastQueriedText = text
        prompts.firstOrNull()?.let { promptState.promptHistory.add(it.id) }
        presenter.updateMotivationalPrompt()
    }

    override fun onError(e: Throwable) {
        YelpLog.e(presenter, "motivational prompts failed", e)
    }
}
