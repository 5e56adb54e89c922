/*
 * Handles recognitions list events from the bus. Each method is chosen by the eventClass in its
 * EventHandler annotation, not by its name. A FetchRecognitions event posts ShowLoadingSpinner,
 * which the fragment's showLoadingSpinner handler receives through its StateHandler annotation.
 */
package com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist

import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.events.EventHandler

class RecognitionsListPresenter(
    eventBus: EventBusRx,
) : AutoMviPresenter<
    com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListEvent,
    com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListState,
    >(eventBus = eventBus) {

    @EventHandler(
        eventClass = com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListEvent.FetchRecognitions::class,
    )
    /**
     * Takes no parameter, so the event object is never read; only its class selects this method.
     */
    fun fetchRecognitionsWithPagination() {
        postState(RecognitionsListState.ShowLoadingSpinner)
    }

    @EventHandler(
        eventClass = com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListEvent.LogError::class,
    )
    fun logError(event: RecognitionsListEvent.LogError) {
        throw NullPointerException()
    }

    @EventHandler(
        eventClass = com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListEvent.RecognitionsListItemClicked::class,
    )
    fun onRecognitionsListItemClicked(event: RecognitionsListEvent.RecognitionsListItemClicked) {
        throw NullPointerException()
    }
}
