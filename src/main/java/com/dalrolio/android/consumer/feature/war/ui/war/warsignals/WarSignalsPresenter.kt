package com.dalrolio.android.consumer.feature.war.ui.war.warsignals

import com.dalrolio.android.analytics.EventPublisher

/**
 * Logs the signals of the review of [businessId] through the screens' [publisher] while the
 * screen is in front, each with the number of edits made to the text so far.
 */
class WarSignalsPresenter(private val publisher: EventPublisher, private val businessId: String?) {

    /** The text selected now and the last text selected that was not empty. */
    class SelectionState {
        var currentSelection = ""
        var lastNonEmptySelection = ""
    }

    val selectionState = SelectionState()
    private var active = false
    private var edits = 0

    fun onResume() {
        active = true
    }

    fun onPause() {
        active = false
    }

    fun onTextChanged(previousText: String, newText: String) {
        if (previousText != newText) {
            edits++
        }
    }

    fun logEvent(type: WarSignalsManager.EventType, text: String?, reviewText: String, extra: String?) {
        if (active) {
            publisher.publish(WarSignalsManager.Signal(businessId, type, text, reviewText, edits, extra))
        }
    }
}
