/*
 * Reports analytics for a list of photo discovery dish tiles and turns a tile click into an
 * open-dish state. The resume view event and the click event both start from buildBaseParams, so
 * each carries the last search's request id when one exists. On a click the analytics event is
 * sent first, and then OpenDish with the tile's content id is posted on the event bus.
 */
package com.dalrolio.android.search.ui.photodiscovery.viewmore

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.dishsearch.DishBusinessIds
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.photodiscovery.PhotoDiscoveryTiles
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.searchstate.SearchRequestHolder
import androidx.lifecycle.LifecycleOwner

class ViewMorePhotoDiscoveryTilesPresenter(
  eventBus: EventBusRx,
  private val dishTiles: PhotoDiscoveryTiles
) : AutoMviPresenter<ViewMorePhotoDiscoveryTilesEvent, ViewMorePhotoDiscoveryTilesState>(eventBus), KoinComponent {

  private val iriService by inject<AnalyticsTracker>()
  private val searchRequestHolder by inject<SearchRequestHolder>()
  private val businessIdResolver by inject<DishBusinessIds.Resolver>()

  override fun onResume(owner: LifecycleOwner) {
    // Sent once per onResume call; the count and business id list cover every tile, so with no tiles the
    // count is 0 and the id list is empty.
    val paramsMap = buildBaseParams().apply {
      put("number_of_dishes", dishTiles.items.size)
      put("businesses_id", dishTiles.items.map { it.business.id })
    }
    iriService.sendIriWithParams(ViewIri.DishSearch, null, paramsMap)
  }

  @EventHandler(eventClass = ViewMorePhotoDiscoveryTilesEvent.ViewMoreTileClicked::class)
  fun onViewMoreTileClicked(action: ViewMorePhotoDiscoveryTilesEvent.ViewMoreTileClicked) {
    val paramsMap = buildBaseParams().apply {
      put("dish_index", action.index)
      // The business_id key is added only when the resolver returns a non-null id for the tile's
      // content id; otherwise the click event is sent without it.
      businessIdResolver.resolve(action.item.contentId)?.let { businessId -> put("business_id", businessId) }
      put("dish_id", action.item.dishId)
    }
    iriService.sendIriWithParams(EventIri.DishSearchOpenDish, null, paramsMap)
    // OpenDish takes the content id, not the dish id sent to analytics above.
    val state = ViewMorePhotoDiscoveryTilesState.OpenDish(action.item.contentId)
    eventBus.sendState(state)
  }

  /**
   * A new map is built on each call, so keys added for one event never carry over into another. If
   * there is no last search result, or it has no request or request id, the map starts empty.
   */
  private fun buildBaseParams(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
    val searchResult = searchRequestHolder.getLastSearchResult()
    searchResult?.request?.requestId?.let { put("search_request_id", it) }
  }
}
