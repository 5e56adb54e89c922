/*
 * Drives the search filters screen. On creation it re-runs the most recently attempted search
 * request, and its results and errors come back through listeners that hold this presenter. A
 * close click posts CloseState so the view can dismiss the screen.
 */
package com.dalrolio.android.search.ui.filters

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.search.shared.SearchRequester
import com.dalrolio.android.searchcallbacks.SearchRequestCallback
import com.dalrolio.android.searchfilters.SearchFiltersErrorListener
import com.dalrolio.android.searchfilters.SearchFiltersModel
import com.dalrolio.android.searchfilters.SearchFiltersResultListener
import com.dalrolio.android.search.ui.filters.SearchFiltersIntent as SearchFiltersEvent
import androidx.lifecycle.LifecycleOwner

class SearchFiltersPresenter(
    eventBus: EventBusRx,
    val filterState: SearchFiltersModel
) : AutoMviPresenter<SearchFiltersEvent, SearchFiltersState>(eventBus) {

    override fun onCreate(owner: LifecycleOwner) {
        // The requester is bound to the bus lifecycle, so it follows the same lifecycle as this
        // presenter.
        val requester = SearchRequester(eventBus.lifecycle)
        val errorListener = SearchFiltersErrorListener(this)
        val resultListener = SearchFiltersResultListener(this)
        // The callback pairs the result and error listeners, and both post back into this
        // presenter.
        val callback = SearchRequestCallback(resultListener, errorListener)
        // The latest attempted request is replayed rather than a new one being built, so the
        // filters reflect what the user last searched.
        val request = requester.searchRepository.getSearchRequestStore().getLatestAttemptedSearchRequest()
        requester.executeSearch(request, callback)
    }

    @EventHandler(eventClass = SearchFiltersEvent.CloseClick::class)
    @Suppress("unused")
    private fun onCloseIconClick() {
        postState(SearchFiltersState.CloseState)
    }
}
