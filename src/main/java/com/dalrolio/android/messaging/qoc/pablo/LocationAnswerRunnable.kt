/*
 * Runs as an RxJava Action once a location search is done. It shows the suggestion list again if
 * the adapter holds any results, clears the view's pending and selected location, and reports the
 * typed text to the listener as the new answer.
 */
package com.dalrolio.android.messaging.qoc.pablo

import android.view.View
import io.reactivex.rxjava3.functions.Action
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qoc.QuestionListener
import com.dalrolio.android.qocadapters.LocationSuggestionsAdapter
import com.dalrolio.android.qocmodels.QuestionAnswer

internal class LocationAnswerRunnable(
    private val adapter: LocationSuggestionsAdapter,
    private val view: PabloLocationQuestionView,
    private val listener: QuestionListener,
    private val question: QocQuestion
) : Action {

    override fun run() {
        // An empty adapter leaves the list's visibility as it was.
        if (adapter.itemCount > 0) {
            view.suggestionsList.visibility = View.VISIBLE
        }
        view.apply {
            pendingLocation = null
            selectedSuggestion = null
        }
        // selectedSuggestion was set to null just above, so the answer carries only the input
        // text.
        listener.onAnswerChanged(
            QuestionAnswer(
                question.alias,
                view.locationInput.editText.text.toString(),
                view.selectedSuggestion
            )
        )
    }
}
