/*
 * Logs an "open business" analytics event when the passport module is clicked, then posts a state
 * that carries the click payload. The business shown in the passport is loaded by the parent dish
 * detail presenter. That presenter reads this class's public businessService and params, and its
 * results go to consumers built around this presenter. dishPhotoSource is built only when a search
 * request is current at construction time.
 */
package com.dalrolio.android.search.ui.photodiscovery.dishdetail

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.datalayer.DataRepository as CollectionRepository
import com.dalrolio.android.dishphotos.DishPhotoSourceFactory
import com.dalrolio.android.dishphotos.ResourceDataSource
import com.dalrolio.android.dishsearch.PhotoDiscoveryParams
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.pages.PageService
import com.dalrolio.android.searchdata.SearchRequestHolder
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.util.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This sub presenter handles the business passport module in dish detail
 */
class PhotoDiscoveryBizPassportSubPresenter(eventBus: EventBusRx,
                                            val params: PhotoDiscoveryParams) : AutoMviPresenter<Event, State>(eventBus), KoinComponent {

    val businessService: CollectionRepository by inject()
    private val pageService: PageService by inject()
    private val localeSettings: LocaleSettings by inject()
    private val appUtils: ResourceProvider by inject()
    private val searchRequestHolder: SearchRequestHolder by inject()
    private val eventLogger: AnalyticsTracker by inject()
    /**
     * Evaluated once during construction. If the holder has no current request then, the value
     * stays null for the presenter's lifetime.
     */
    private val dishPhotoSource = searchRequestHolder.current()?.let {
        DishPhotoSourceFactory(ResourceDataSource(appUtils)).create(it)
    }

    @EventHandler(Event.PassportClicked::class)
    fun onDishDetailPassportClicked(event: Event.PassportClicked) {
        // This local map shadows the constructor params, so the input values are read through
        // this.params.
        val params = mutableMapOf<String, Any>()
        params["business_id"] = this.params.businessId
        // dish_id and search_request_id are left out when null, because the map only takes
        // non-null values.
        this.params.dishId?.let { params["dish_id"] = it }
        searchRequestHolder.current()?.request?.requestId?.let {
            params["search_request_id"] = it
        }
        // The source "passport" separates this event from the CTA click, which logs the same event
        // with source "cta".
        params["source"] = "passport"
        eventLogger.track(EventIri.DishSearchOpenBusiness, null, params)
        // The state is posted only after tracking, so the event is logged before anything reacts
        // to the new state.
        postState(State.PassportOpened(event.payload))
    }
}
