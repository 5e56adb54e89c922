/*
 * Runs after a suggestion request completes. It reveals the suggestions list when the adapter has
 * items, clears the view's pending location and selected suggestion, and reports an answer built
 * from the question id and the input's current text.
 */
package com.dalrolio.android.messaging.qoc

import android.view.View

import io.reactivex.rxjava3.functions.Action
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.questions.QuestionListener
import com.dalrolio.android.questions.SuggestionsAdapter

class SelectionCompleteAction(
        private val adapter: SuggestionsAdapter, private val view: LocationQuestionView,
        private val listener: QuestionListener,
        private val question: QocQuestion
): Action{
    override fun run() {
        // If the suggestions list has items show it
        if (adapter.itemCount > 0) {
            view.suggestionsList.visibility = View.VISIBLE
        }

        view.pendingLocation = null
        view.selectedSuggestion = null

        listener.onAnswer(
                QuestionAnswer(
                        question.id,
                        view.locationInput.text.toString(),
                        view.selectedSuggestion))
    }
}
