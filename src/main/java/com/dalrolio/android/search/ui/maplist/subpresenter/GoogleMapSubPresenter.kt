/*
 * Handles map interactions for the search map list: the camera going idle or moving, pin taps,
 * bottom sheet position changes and the redo search button. The redo button's visibility follows
 * the isRedoSearchEnabled flag on SearchMapViewModel. Camera idle sets that flag, a camera move
 * toward search results clears it, and each camera move reports it. Redo builds a new request
 * bounded by the visible map area and hands it to SearchMapListPresenter. The region shown depends
 * on the current response in mapState.
 */
package com.dalrolio.android.search.ui.maplist.subpresenter

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.maps.MapViewport
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.search.analytics.SearchViewIri
import com.dalrolio.android.search.ui.maplist.BottomSheetBehaviorStates
import com.dalrolio.android.search.ui.maplist.SearchMapListEvent
import com.dalrolio.android.search.ui.maplist.SearchMapListPresenter
import com.dalrolio.android.search.ui.maplist.SearchMapListState
import com.dalrolio.android.searchmap.SearchMapViewModel
import com.dalrolio.android.searchmapanalytics.SearchMapAnalytics
import com.dalrolio.android.searchmapanalytics.SearchMapAnalyticsImpl
import com.dalrolio.android.searchmodels.PaginationDefaults
import com.dalrolio.android.searchstate.SearchRequestBuilderHelper
import com.dalrolio.android.searchstate.SearchResultsState
import com.dalrolio.android.util.ResourceProvider
import org.koin.core.component.KoinComponent

class GoogleMapSubPresenter(
    rx: EventBusRx,
    private val searchMapViewModel: SearchMapViewModel,
    private val resources: ResourceProvider,
    private val mapState: SearchResultsState,
    private val searchMapListPresenter: SearchMapListPresenter,
    private val searchRequestBuilderHelper: SearchRequestBuilderHelper
) : AutoMviPresenter<SearchMapListEvent, SearchMapListState>(rx), KoinComponent {

    /**
     * Last zoom seen at camera idle; because it starts at 0, the first idle at any other zoom
     * posts CameraZoomChanged.
     */
    private var cameraZoom: Float = 0f
    private var mapViewport: MapViewport? = null
    private val analyticsLogger: SearchMapAnalytics = SearchMapAnalyticsImpl

    /**
     * Marks the camera as idle and publishes zoom changes.
     */
    @EventHandler(eventClass = SearchMapListEvent.CameraIdle::class)
    fun onCameraIdle(action: SearchMapListEvent.CameraIdle) {
        // Any idle camera re-enables redo, even after a move toward the results has cleared the
        // flag.
        this.searchMapViewModel.isRedoSearchEnabled = true

        val actionZoom = action.cameraPosition.zoom
        // Only real zoom changes are posted: an idle at 12 after 0 posts once, and a second idle
        // at 12 posts nothing.
        if (cameraZoom != actionZoom) {
            cameraZoom = actionZoom
            postState(SearchMapListState.CameraZoomChanged)
        }
    }

    @EventHandler(eventClass = SearchMapListEvent.RedoSearchClicked::class)
    fun redoButtonClick(event: SearchMapListEvent.RedoSearchClicked) {
        val searchPresenter = searchMapListPresenter
        val request = searchPresenter.currentSearchRequest
        val searchRequest =
            searchRequestBuilderHelper.fromRequest(request)
        // Redo restarts at the first page rather than continuing a paged search.
        val pagination = searchRequest.request.pagination
        pagination.offset = PaginationDefaults.firstPage()
        // With the location cleared, the bounds set next are left as the area to search.
        searchRequest.setLocation(null)
        searchRequest.request.setBounds(event.bounds)
        searchRequest.request.searchViewName = SearchViewIri.SearchMapList.getIriName()
        event.bounds?.let {
            // Bounds need at least six values; for example, [0, 0, 10, 20, 5, 8] gives
            // MapViewport(5, 8, (20-0)/2 = 10, (10-0)/2 = 5). Null bounds keep the previous
            // viewport.
            this.mapViewport =
                MapViewport(it[4], it[5], (it[3] - it[1]) / 2, (it[2] - it[0]) / 2)
        }
        // Stops the presenter from zooming the camera to the new results, so the map stays where
        // it was when redo was tapped.
        searchPresenter.shouldZoomToResults = false
        searchPresenter.newSearchInitiated(SearchMapListEvent.NewSearch(0, null, searchRequest.request))
    }

    /**
     * Logs the pin click and zooms to the business region when one is known.
     */
    @EventHandler(eventClass = SearchMapListEvent.MarkerPinClicked::class)
    fun markerPinClicked(event: SearchMapListEvent.MarkerPinClicked) {

        // Without a response, a pin tap neither logs nor moves the map.
        val searchResponse = mapState.searchResponse ?: return

        val requestId = searchResponse.getRequestId()
        val businessID = event.businessId
        val searchMarker = event.isSearchMarker

        // The tap is logged only for a non-blank business id and a known request id, but the map
        // still reacts when these are missing.
        if (businessID.isNotEmpty() && !businessID.isBlank() && requestId != null) {
            analyticsLogger.logMarkerPinClicked(
                businessID,
                requestId,
                searchMarker
            )
        }

        // The cast requires the response to be a BusinessSearchResponse; any other type throws
        // here.
        val regionForMap = (searchResponse as BusinessSearchResponse).regionInfo
        val autocompleteRegion = regionForMap?.getRegion()
        val region = autocompleteRegion?.getRegionName()
        // Without a region name the list scrolls to the business; with one, the map zooms to the
        // region and then the marker is selected, in that order.
        if (region == null) {
            postState(
                SearchMapListState.ScrollToBusiness(
                    true,
                    businessID
                )
            )
        } else {
            postState(
                SearchMapListState.ZoomToRegion(
                    businessID,
                    region,
                    searchMarker
                )
            )
            postState(SearchMapListState.SelectMarker(businessID))
        }
    }

    /**
     * Updates the map region for the new bottom sheet state.
     */
    @EventHandler(eventClass = SearchMapListEvent.BottomSheetStateChanged::class)
    fun bottomSheetExpanded(event: SearchMapListEvent.BottomSheetStateChanged) {
        // Collapsing shows the server's region when it has priority, the middle position clears
        // the region, and other sheet states change nothing.
        when (event.sheetState) {
            BottomSheetBehaviorStates.COLLAPSED -> {
                emitRegionPriority()
            }
            BottomSheetBehaviorStates.MIDDLE -> {
                postState(SearchMapListState.ShowRegion(null))
            }
            else -> {}
        }
    }

    /**
     * Records the current location label when the map bounds change and updates the redo search button.
     */
    @EventHandler(eventClass = SearchMapListEvent.MapCameraMoved::class)
    fun onMapCameraMoved(event: SearchMapListEvent.MapCameraMoved) {
        val currentBounds = event.currentBounds
        if (currentBounds != null) {
            if (event.previousBounds != currentBounds) {
                val currentLocation = resources.getString(R.string.current_location_map)
                // The current-location label is added to the history only when it is not already
                // there, and the list is then assigned back to the view model.
                searchMapViewModel.locationHistory.run {
                    if (!contains(currentLocation)) {
                        add(currentLocation)
                        this@GoogleMapSubPresenter.searchMapViewModel.locationHistory = this
                    }
                }
            }
        }

        // Each move reports the current redo flag, so after a move toward the results the button
        // stays hidden until a move that follows the next camera idle.
        if (searchMapViewModel.isRedoSearchEnabled) {
            postState(SearchMapListState.RedoSearchVisibility(true))
        } else {
            postState(SearchMapListState.RedoSearchVisibility(false))
        }
    }

    /**
     * handle the camera move trigged from the search list.
     */
    @EventHandler(eventClass = SearchMapListEvent.CameraMovingToSearchResults::class)
    fun onCameraMovingToSearchResults() {
        searchMapViewModel.isRedoSearchEnabled = false
    }

    /**
     * Shows the server's region only when there is a response with a map region and
     * SERVER_DETERMINED priority; in any other case it posts ShowRegion(null).
     */
    fun emitRegionPriority() {
        val fullResponse = mapState.searchResponse

        if (fullResponse != null && fullResponse.getMapRegion() != null &&
            fullResponse.getRegionPriority() == BusinessSearchResponse.RegionPriority.SERVER_DETERMINED
        ) {
            postState(SearchMapListState.ShowRegion(fullResponse.getMapRegion()))
        } else {
            postState(SearchMapListState.ShowRegion(null))
        }
    }
}
