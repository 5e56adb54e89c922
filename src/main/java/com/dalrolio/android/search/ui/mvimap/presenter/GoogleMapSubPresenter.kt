/*
 * Reacts to map camera events through a view model it shares with other code. One flag in that
 * model records whether search results have been shown: CameraIdle sets it and
 * CameraMovingToSearchResults clears it. MapCameraMoved reads the flag to publish a CameraMoved
 * state, so the order of these events decides that state's value.
 */
package com.dalrolio.android.search.ui.mvimap.presenter

import com.google.android.gms.maps.model.LatLngBounds
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.searchmap.GoogleMapEvent
import com.dalrolio.android.searchmap.SearchMapEvent
import com.dalrolio.android.searchmap.SearchMapState
import com.dalrolio.android.searchmapmodel.SearchMapViewModel
import com.dalrolio.android.searchresources.R
import org.koin.core.component.KoinComponent

class GoogleMapSubPresenter(eventBus: EventBusRx, val mapViewModel: SearchMapViewModel, val resourceProvider: ResourceProvider) : AutoMviPresenter<SearchMapEvent, SearchMapState>(eventBus), KoinComponent {
    @EventHandler(eventClass = GoogleMapEvent.CameraIdle::class)
    fun onCameraIdle() {
        mapViewModel.haveResultsBeenShown = true
    }

    @EventHandler(eventClass = GoogleMapEvent.CameraMovingToSearchResults::class)
    fun onCameraMovingToSearchResults() {
        mapViewModel.haveResultsBeenShown = false
    }

    @EventHandler(eventClass = GoogleMapEvent.MapCameraMoved::class)
    fun onMapCameraMoved(event: GoogleMapEvent.MapCameraMoved) {
        val currentBounds: LatLngBounds? = event.currentBounds
        val originalPosition: LatLngBounds? = event.originalPosition
        // The code runs only when an original position exists and the bounds have changed. A null
        // current bounds with a non-null original counts as a change.
        if (originalPosition != null && currentBounds != originalPosition) {
            val currentLocationMapString = resourceProvider.getString(R.string.current_location_map)
            val locationKeywords = mapViewModel.locationKeywords
            // This check keeps repeated camera moves from adding the current-location label more
            // than once.
            if (!locationKeywords.contains(currentLocationMapString)) {
                locationKeywords.add(currentLocationMapString)
                // The keyword list is changed in place and then passed to updateLocationKeywords.
                mapViewModel.updateLocationKeywords(locationKeywords)
            }
        }
        // A state is published on every move, even when the keyword step is skipped. The flag is
        // inverted here, so a move after CameraMovingToSearchResults gives CameraMoved(true).
        presentState(SearchMapState.CameraMoved(!mapViewModel.haveResultsBeenShown))
    }

    @EventHandler(eventClass = GoogleMapEvent.MapPinClicked::class)
    private fun onMapPinClicked(event: GoogleMapEvent.MapPinClicked) {
    }
}
