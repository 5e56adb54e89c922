/*
 * Tracks the map camera for the search map screen through the shared MapViewModel. The camera-idle
 * and moving-to-results events flip isCameraIdle, and each camera-moved event reads that flag to
 * build a MapUpdated state. The earlier events must therefore set the flag for the update to be
 * right.
 */
package com.dalrolio.android.search.ui.mvimap.presenter

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import org.koin.core.Koin
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.searchmapmvi.GoogleMapEvent
import com.dalrolio.android.searchmapmvi.SearchMapEvent
import com.dalrolio.android.searchmapmvi.SearchMapState
import com.dalrolio.android.searchresources.SearchStrings
import com.dalrolio.android.searchviewmodel.MapViewModel
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

class GoogleMapSubOldPresenter(eventBus: EventBusRx, private val mapViewModel: MapViewModel, private val resourceProvider: ResourceProvider) : AutoMviPresenter<SearchMapEvent, SearchMapState>(eventBus), org.koin.core.component.KoinComponent {

    override fun getKoin(): Koin = TypeUtilsKt.E0()

    @EventHandler(eventClass = GoogleMapEvent.CameraIdle::class)
    fun onCameraIdle() {
        mapViewModel.isCameraIdle = true
    }

    @EventHandler(eventClass = GoogleMapEvent.CameraMovingToSearchResults::class)
    fun onCameraMovingToSearchResults() {
        mapViewModel.isCameraIdle = false
    }

    @EventHandler(eventClass = GoogleMapEvent.MapCameraMoved::class)
    fun onMapCameraMoved(event: GoogleMapEvent.MapCameraMoved) {
        val curBounds = event.currentBounds
        val prevBounds = event.previousBounds

        // Skips the first move, when there are no previous bounds, and any move that leaves the
        // bounds unchanged; only a real change adds the current-location label to the keywords.
        if (prevBounds != null && curBounds != prevBounds) {
            val currentLocationMapString = resourceProvider.getString(SearchStrings.current_location_map)
            val currentPinTitle = mapViewModel.locationKeywords
            // The membership check keeps the label from being added twice across repeated moves.
            if (currentLocationMapString !in currentPinTitle) {
                currentPinTitle.add(currentLocationMapString)
                mapViewModel.locationKeywords = currentPinTitle
            }
        }
        // Passes true while the camera is moving to search results and false once it has gone
        // idle.
        f(SearchMapState.MapUpdated(!mapViewModel.isCameraIdle))
    }

    @EventHandler(eventClass = GoogleMapEvent.MapPinClicked::class)
    private fun onMapPinClicked(event: GoogleMapEvent.MapPinClicked) {
    }
}
