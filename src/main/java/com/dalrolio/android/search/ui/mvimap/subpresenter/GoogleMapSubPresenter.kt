/*
 * Reacts to Google map camera, marker, info-window, redo-search and render actions for the search
 * map. Camera idleness is kept on the shared SearchMapViewModel: CameraMovingToSearchResults
 * clears it, and CameraIdle sets it. MapCameraMoved reads that flag to decide whether the
 * redo-search button is shown. Zoom changes are found by comparing each idle zoom with the last
 * one seen. A redo click rebuilds the current request around the map bounds and passes it to the
 * map presenter as a new search.
 */
package com.dalrolio.android.search.ui.mvimap.subpresenter

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.business.BusinessItem
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.filterformat.SearchFilterFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.metrics.AnalyticsTracker as IriLogger
import com.dalrolio.android.model.search.network.SearchOptionSelection
import com.dalrolio.android.search.ui.SearchSession
import com.dalrolio.android.search.ui.mvimap.SearchMapAction
import com.dalrolio.android.search.ui.mvimap.SearchMapEvent
import com.dalrolio.android.search.ui.mvimap.SearchMviMapPresenter
import com.dalrolio.android.searchclick.SearchBusinessClickIriUtils
import com.dalrolio.android.searchfilter.SearchFilterUtils
import com.dalrolio.android.searchmap.SearchMapViewModel
import com.dalrolio.android.searchutil.SearchRequestBuilderHelper
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.timer.SearchTimer

/**
 * Handles logic pertaining to the google map view
 */
class GoogleMapSubPresenter(eventBusRx: EventBusRx,
                            val searchMapViewModel: SearchMapViewModel,
                            val resourceProvider: ResourceProvider,
                            val searchSession: SearchSession,
                            val searchBusinessClickIriUtils: SearchBusinessClickIriUtils,
                            val searchMviMapPresenter: SearchMviMapPresenter,
                            val searchRequestBuilderHelper: SearchRequestBuilderHelper) : AutoMviPresenter<SearchMapAction, SearchMapEvent>(eventBusRx), KoinComponent {

    private val iriLogger: IriLogger by inject()

    /**
     * Starts at 0f, so the first idle camera with a non-zero zoom emits ZoomLevelChanged. For
     * example, idle events at zoom 12, then 12, then 14 emit two events.
     */
    private var lastZoomLevel: Float = 0f

    @EventHandler(eventClass = SearchMapAction.MarkerPinClicked::class)
    fun markerPinClicked(action: SearchMapAction.MarkerPinClicked) {
        val selectPinEvent = SearchMapEvent.SelectPin(true, action.marker)
        emitViewEvent(selectPinEvent)
    }

    @EventHandler(eventClass = SearchMapAction.CameraIdle::class)
    fun onCameraIdle(action: SearchMapAction.CameraIdle) {
        // The idle flag is set before the zoom comparison, so it is true even when the zoom is
        // unchanged.
        searchMapViewModel.isCameraIdle = true
        if (lastZoomLevel != action.cameraState.zoom) {
            lastZoomLevel = action.cameraState.zoom
            emitViewEvent(SearchMapEvent.ZoomLevelChanged)
        }
    }

    @EventHandler(eventClass = SearchMapAction.CameraMovingToSearchResults::class)
    fun onCameraMovingToSearchResults() {
        searchMapViewModel.isCameraIdle = false
    }

    @EventHandler(eventClass = SearchMapAction.MapCameraMoved::class)
    fun onMapCameraMoved(action: SearchMapAction.MapCameraMoved) {
        // When the bounds changed, offer the current map area as a location.
        action.newBounds?.let {
            // A null new bounds, or bounds equal to the previous ones, leaves the location list
            // untouched.
            if (action.previousBounds != it) {
                val locationMySearchArea = resourceProvider.getString(R.string.current_location_map)
                val locationList = searchMapViewModel.searchLocations
                // The contains check means the current-map-area entry is added at most once,
                // however many times the camera moves.
                if (!locationList.contains(locationMySearchArea)) {
                    locationList.add(locationMySearchArea)
                    searchMapViewModel.searchLocations = locationList
                }
            }
        }

        // The flag is true only if a CameraIdle arrived after the last
        // CameraMovingToSearchResults. A move that comes while the camera is still travelling to
        // results keeps the button hidden.
        if (searchMapViewModel.isCameraIdle) {
            emitViewEvent(SearchMapEvent.UpdateRedoSearchButton(true))
        } else {
            emitViewEvent(SearchMapEvent.UpdateRedoSearchButton(false))
        }
    }

    @EventHandler(eventClass = SearchMapAction.MapItemDisplayed::class)
    fun onMapItemDisplayed(action: SearchMapAction.MapItemDisplayed) {
        // Map items that are not businesses produce no display log.
        if (action.mapItem.item !is BusinessItem) return
        val searchRequestId = searchSession.currentResponse?.requestId
        val bizId = (action.mapItem.item as BusinessItem).business.id

        // A display is logged only with a non-blank business id and a current request id.
        if (bizId.isNotEmpty() && !bizId.isNullOrBlank() && searchRequestId != null){
            searchBusinessClickIriUtils.logBusinessDisplayed(bizId, searchRequestId)
        }
    }

    @EventHandler(eventClass = SearchMapAction.SearchMapInfoWindowButtonClicked::class)
    fun onSearchMapInfoWindowButtonClicked(action: SearchMapAction.SearchMapInfoWindowButtonClicked) {
        // With no current search response, no info-window event is emitted.
        val searchState = searchSession.currentResponse
        searchState?.let {
            val isStateFeed = SearchFilterUtils.isMapToggledSearch(it.filters)
            val requestId = it.requestId
            val filterString = SearchFilterFormatter.format(it.filters)
            val sendSavedFavoritesDialogEvent = SearchMapEvent.HandleInfoWindowButton(
                action.searchResult,
                action.searchBusiness,
                isStateFeed,
                filterString,
                requestId,
                action.searchAction
            )
            emitViewEvent(sendSavedFavoritesDialogEvent)
        }
    }

    @EventHandler(eventClass = SearchMapAction.RedoButtonClicked::class)
    fun redoButtonClick(action: SearchMapAction.RedoButtonClicked){
        val mapBounds = action.coordinates
        // The builder starts from the presenter's current request. The default option selection
        // and null location are then set, so the new search is driven by the visible map bounds
        // alone.
        val searchRequestBuilder = searchRequestBuilderHelper.newBuilder(searchMviMapPresenter.searchRequest)
        searchRequestBuilder.request.options.selection = SearchOptionSelection.createDefault()
        searchRequestBuilder.request.setLocation(null)
        searchRequestBuilder.request.setBounds(mapBounds)
        // The new request is tagged with the IRI name of the view that started it.
        searchRequestBuilder.request.sourceIriName = searchMviMapPresenter.getSearchViewIri().iriName
        if (mapBounds != null) {
            mapBounds[4]
            mapBounds[5]
            mapBounds[3]
            mapBounds[1]
            mapBounds[2]
            mapBounds[0]
        }
        val newSearchRequest = searchRequestBuilder.request
        // The current search count is passed with three null arguments and the rebuilt request,
        // calling the map presenter's handler directly rather than through the bus.
        searchMviMapPresenter.newSearchInitiated(SearchMapAction.NewSearchInitiated(searchSession.searchCount, null, null, null, newSearchRequest))
    }

    @EventHandler(eventClass = SearchMapAction.MapRendered::class)
    fun submitMapRenderedIri(){
        // The search timer is finished for the MVI map only when a current response with a request
        // id exists.
        searchSession.currentResponse?.requestId?.let { searchId ->
            searchSession.searchTimer.finish(SearchTimer.SearchDestination.MVI_MAP, searchId)
        }
    }

}
