/*
 * Turns a location tap in the disambiguation sheet into a LocationSelected state carrying the
 * tapped location, using the search map list's event and state types.
 */
package com.dalrolio.android.search.ui.bottomsheets

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.search.ui.maplist.SearchMapListEvent
import com.dalrolio.android.search.ui.maplist.SearchMapListState

class LocationDisambiguationBottomSheetPresenter(rx: EventBusRx) :
    AutoMviPresenter<SearchMapListEvent, SearchMapListState>(rx) {

    @EventHandler(eventClass = SearchMapListEvent.LocationClicked::class)
    fun onLocationClicked(action: SearchMapListEvent.LocationClicked) {
        // Nothing is filtered or validated, so each LocationClicked event yields exactly one
        // LocationSelected state.
        postState(SearchMapListState.LocationSelected(action.location))
    }
}
