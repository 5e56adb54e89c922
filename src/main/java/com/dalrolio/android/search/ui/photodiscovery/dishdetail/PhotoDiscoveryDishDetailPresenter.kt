/*
 * Coordinates the dish detail screen. It builds the media, reviews and passport sub-presenters
 * with the same event bus and params, and passes the bus lifecycle to them on create. On each
 * resume it registers itself, logs a view event, requests popular dish data when the dish id and
 * type are both set, and loads the business for the passport. Dish results are mapped and observed
 * with this presenter. Business results are mapped and consumed through the passport
 * sub-presenter, and that subscription is tied to it. CTA clicks log the same open-business event
 * as passport clicks, with a different source.
 */
package com.dalrolio.android.search.ui.photodiscovery.dishdetail

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bus.BusRegistry
import com.dalrolio.android.buskeys.BusRegistryKeys
import com.dalrolio.android.disposables.PresenterDisposables
import com.dalrolio.android.dishsearch.PhotoDiscoveryParams
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.media.MediaLauncherImpl
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.reviews.ReviewNavigatorImpl
import com.dalrolio.android.searchdata.DishDetailService
import com.dalrolio.android.searchdata.SearchRequestHolder
import com.dalrolio.android.metrics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This presenter contains the subpresenters for the bizpassport, media, and reviews modules.
 */
class PhotoDiscoveryDishDetailPresenter(
    eventBus: EventBusRx,
    private val params: PhotoDiscoveryParams,
    mediaLauncher: MediaLauncherImpl,
    reviewNavigator: ReviewNavigatorImpl
) : AutoMviPresenter<Event, State>(eventBus), KoinComponent {

    private val dishDetailService: DishDetailService by inject()
    private val reviewService: ReviewService by inject()
    private val eventLogger: AnalyticsTracker by inject()
    private val searchRequestHolder: SearchRequestHolder by inject()
    private val busRegistry: BusRegistry by inject()
    /**
     * All three sub-presenters are created during construction, so they exist before onCreate
     * hands them the lifecycle.
     */
    val mediaPresenter: PhotoDiscoveryDishMediaSubPresenter =
        PhotoDiscoveryDishMediaSubPresenter(eventBus, params, mediaLauncher)
    val reviewPresenter: PhotoDiscoveryDishReviewsSubPresenter =
        PhotoDiscoveryDishReviewsSubPresenter(eventBus, params, reviewNavigator)
    val bizPassportPresenter: PhotoDiscoveryBizPassportSubPresenter =
        PhotoDiscoveryBizPassportSubPresenter(eventBus, params)

    override fun onCreate(owner: LifecycleOwner) {
        // Pass the main lifecycle along to its sub-presenters
        mediaPresenter.observeLifecycle(eventBus.lifecycle)
        // Each sub-presenter gets eventBus.lifecycle rather than the owner passed in, so all of
        // them follow the bus's lifecycle.
        reviewPresenter.observeLifecycle(eventBus.lifecycle)
        bizPassportPresenter.observeLifecycle(eventBus.lifecycle)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, so the registration under PRESENTER is repeated each time the
        // screen comes back.
        busRegistry.register(BusRegistryKeys.PRESENTER, this)
        // The view event always has business_id and adds dish_id only when it is present.
        eventLogger.track(ViewIri.DishSearchDetails, null, mutableMapOf<String, Any>().apply {
            this["business_id"] = params.businessId
            params.dishId?.let { this["dish_id"] = it }
        })

        // Copying dishId and type into locals lets the null checks smart-cast them. If either is
        // null, no dish detail request is made.
        val dishId = params.dishId
        if (dishId != null) {
            val type = params.type
            if (type != null) {
                // The popular dish is fetched with the type's value. The result goes through
                // DishDetailMapper and DishDetailObserver, which get this presenter and, for the
                // observer, the dish id.
                dishDetailService.getPopularDish(
                    businessId = params.businessId,
                    dishId = dishId,
                    type = type.value,
                )
                    .map(DishDetailMapper(this))
                    .subscribe(DishDetailObserver(dishId, this))
            }
        }

        // Load the business shown in the passport module
        val businessDisposable = bizPassportPresenter.businessService
            .getBusiness(bizPassportPresenter.params.businessId, BusinessFormatMode.FULL)
            .map(BusinessPassportMapper(bizPassportPresenter))
            .subscribe(
                BusinessPassportSuccessConsumer(bizPassportPresenter),
                BusinessPassportErrorConsumer(bizPassportPresenter),
            )
        // The disposable is added under the biz passport sub-presenter, not this presenter,
        // because the business mapper and consumers work on that sub-presenter.
        PresenterDisposables.add(bizPassportPresenter, businessDisposable)
    }

    @EventHandler(Event.CtaClicked::class)
    fun onDishDetailCtaClicked(event: Event.CtaClicked) {
        // The local map shadows the constructor params, so the input values are read through
        // this.params.
        val params = mutableMapOf<String, Any>()
        params["business_id"] = this.params.businessId
        this.params.dishId?.let { params["dish_id"] = it }
        // This is the same event as a passport click. Only the "cta" source tells the two apart.
        params["source"] = "cta"
        searchRequestHolder.current()?.request?.requestId?.let {
            params["search_request_id"] = it
        }
        eventLogger.track(EventIri.DishSearchOpenBusiness, null, params)
        // Posts the same PassportOpened state as the passport sub-presenter, so both entry points
        // lead to the same result.
        postState(State.PassportOpened(event.payload))
    }
}
