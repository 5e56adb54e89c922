/*
 * Drives a screen that shows recommended businesses one at a time. Each UI event reaches a private
 * handler through its @EventHandler annotation. Handlers answer by posting states, publishing
 * analytics events, or starting requests whose observers are tracked through SubscriptionHelper.
 * Loaded recommendations are merged into a map keyed by business id, and the public businesses
 * list is rebuilt from that map. A bookmark lookup then follows each load, and currentIndex walks
 * through the list until the end is reached and a further page is requested.
 */
package com.dalrolio.android.consumer.feature.bizrecommendation.ui

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.apis.mobileapi.models.PostBusinessRecommendationsRequest
import com.dalrolio.android.apis.mobileapi.models.RecommendedBusinessesResponseV2
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizrecommendationevents.BackButtonEvent
import com.dalrolio.android.bizrecommendationevents.BookmarkEvent
import com.dalrolio.android.bizrecommendationevents.BusinessCardClickEvent
import com.dalrolio.android.bizrecommendationevents.ErrorEvent
import com.dalrolio.android.bizrecommendationevents.ReturnButtonEvent
import com.dalrolio.android.bizrecommendationevents.SearchCategoryEvent
import com.dalrolio.android.bizrecommendationevents.ShowBusinessEvent
import com.dalrolio.android.bizrecommendationevents.ShowNextBusinessEvent
import com.dalrolio.android.bizrecommendations.BusinessRecommendation
import com.dalrolio.android.bizrecommendations.DelayedStateAction
import com.dalrolio.android.bizrecommendations.RecommendationsLoadedCallback
import com.dalrolio.android.datalayer.DataRepository as CollectionRepository
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.consumer.feature.enum_.FeatureComponent
import com.dalrolio.android.disposables.DisposableContainer.SubscriptionHelper
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.model.bizpage.network.BizPageModel
import com.dalrolio.android.model.enums.BusinessFormatMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.recommendations.RecommendationRepository
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.YelpLog

import io.reactivex.rxjava3.internal.functions.Functions

import java.util.concurrent.TimeUnit

class BizRecommendationPresenter(eventBus: EventBusRx) : AutoMviPresenter<BizRecommendationEvent, BizRecommendationState>(eventBus), KoinComponent {
    /**
     * Never edited in place: each successful load swaps in a fresh list, copied from
     * businessesById's values.
     */
    var businesses: List<BusinessRecommendation> = mutableListOf()
        private set
    /**
     * Position of the business being shown. Only showNextBusiness advances it, and its value goes
     * into the back, return and search-category analytics events.
     */
    private var currentIndex = 0
    /**
     * Built by mutableMapOf, so it keeps insertion order. A repeated id replaces the stored value
     * but keeps the id's first position.
     */
    private val businessesById = mutableMapOf<String, BusinessRecommendation>()

    val recommendationService by inject<RecommendationRepository>()
    val schedulers by inject<SchedulerProvider>()
    val savedBusinessStore by inject<ConfigRepository>()
    val eventPublisher by inject<EventPublisher>()
    val collectionRepository by inject<CollectionRepository>()

    /**
     * Pins KoinComponent's getKoin so the inject delegates above use that implementation.
     */
    override fun getKoin() = super<KoinComponent>.getKoin()

    @EventHandler(eventClass = BizRecommendationEvent.FetchInitial::class)
    private fun fetchInitialBizRecommendations() {
        postState(BizRecommendationState.LoadingState(true))
        postState(BizRecommendationState.ContentState(true))
        // The second argument is true on this first fetch and false in loadRecommendations.
        val recommendations = recommendationService.getRecommendedBusinesses(FeatureComponent.IM_FEELING_LUCKY.getValue(), true)
                .n(schedulers.backgroundScheduler())
                .j(schedulers.mainScheduler())
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<RecommendedBusinessesResponseV2>(
                { response: RecommendedBusinessesResponseV2 ->
                    if (response.businessCount == 0) {
                        showErrorState()
                    } else {
                        storeRecommendedBusinesses(this, response)
                        // reloading = true is passed only on this first fetch; later loads pass
                        // silent instead.
                        refreshBookmarkStatuses(this, reloading = true)
                    }
                },
                { th: Throwable ->
                    YelpLog.remoteError("BizRecommendationPresenter", "Business recommendation request failed.", th)
                    showErrorState()
                    // A throwable with no message is published with an empty string.
                    eventPublisher.publish(ErrorEvent(th.message ?: ""))
                }
        )
        // Like later loads, this request runs on the background scheduler and is observed on the
        // main scheduler.
        recommendations.a(observer)
        SubscriptionHelper.add(this, observer)
    }

    @EventHandler(eventClass = BizRecommendationEvent.AlertViewClick ::class)
    private fun onAlertViewClick(e: BizRecommendationEvent.AlertViewClick) {
        // Only posts a state carrying the id; nothing else is stored or published.
        postState(BizRecommendationState.AlertDismissed(e.businessId))
    }

    @EventHandler(eventClass = BizRecommendationEvent.BackButtonClicked ::class)
    private fun onBackButtonClicked(e: BizRecommendationEvent.BackButtonClicked) {
        postState(BizRecommendationState.LoadingState(false))
        // Sends the event's position as a float together with the current index.
        eventPublisher.publish(BackButtonEvent(e.position.toFloat(), currentIndex))
    }

    @EventHandler(eventClass = BizRecommendationEvent.BizCollectionUpdated::class)
    private fun onBizCollectionUpdated(e: BizRecommendationEvent.BizCollectionUpdated) {
        val business = collectionRepository.getBusiness(e.businessId, BusinessFormatMode.SEARCH_RESULT)
            .n(schedulers.backgroundScheduler())
            .j(schedulers.mainScheduler())
        // Errors from the business lookup go to a consumer that does nothing, so a failed lookup changes no
        // bookmark state.
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(BizCollectionUpdateCallback(e, this), ErrorIgnoringConsumer)
        business.a(observer)
        SubscriptionHelper.add(this, observer)
    }

    @EventHandler(eventClass = BizRecommendationEvent.RecommendationShown ::class)
    private fun onBizRecommendationShown(e: BizRecommendationEvent.RecommendationShown) {
        // Reports a single-element list holding the shown id, with the result tracked like the
        // other subscriptions, before publishing the analytics event.
        SubscriptionHelper.add(this, recommendationService.postBusinessRecommendations(listOf(e.businessId), PostBusinessRecommendationsRequest.ComponentEnum.IM_FEELING_LUCKY).l())
        eventPublisher.publish(ShowBusinessEvent(e.businessId, e.index))
    }

    @EventHandler(eventClass = BizRecommendationEvent.ReturnButtonClick ::class)
    private fun onReturnButtonClick(e: BizRecommendationEvent.ReturnButtonClick) {
        postState(BizRecommendationState.LoadingState(false))
        // Posts Clear after the loading flag is turned off.
        postState(BizRecommendationState.Clear)
        eventPublisher.publish(ReturnButtonEvent(e.businessId, currentIndex))
    }

    @EventHandler(eventClass = BizRecommendationEvent.BusinessCardClicked::class)
    private fun businessCardClicked(e: BizRecommendationEvent.BusinessCardClicked) {
        eventPublisher.publish(BusinessCardClickEvent(e.businessId, e.position))
        postState(BizRecommendationState.BusinessClicked(e.businessId))
    }

    @EventHandler(eventClass = BizRecommendationEvent.SearchCategoryClick ::class)
    private fun onSearchCategoryClick(e: BizRecommendationEvent.SearchCategoryClick) {
        eventPublisher.publish(SearchCategoryEvent(e.businessId, currentIndex))
        postState(BizRecommendationState.SearchCategory(e.businessId, e.index))
    }

    @EventHandler(eventClass = BizRecommendationEvent.SaveBusinessClicked::class)
    private fun saveBusinessClicked(e: BizRecommendationEvent.SaveBusinessClicked) {
        // Three outcomes, checked in order. Signed-out users get NotSignedIn with the fallback id.
        // If direct saving is allowed, Saved is posted with the business id. Otherwise Unsaved is
        // posted with the collection id.
        if (!savedBusinessStore.isSignedIn()) {
            postState(BizRecommendationState.NotSignedIn(e.fallbackId))
        } else if (savedBusinessStore.canSaveDirectly()) {
            postState(BizRecommendationState.Saved(e.businessId))
        } else {
            postState(BizRecommendationState.Unsaved(e.collectionId))
        }
    }

    @EventHandler(eventClass = BizRecommendationEvent.ShowNextBusiness::class)
    private fun showNextBusiness() {
        // Guarded so that no analytics event is sent when the index is already past the end.
        if (currentIndex < businesses.size) {
            eventPublisher.publish(ShowNextBusinessEvent(businesses[currentIndex].businessId))
        }

        // Example with three businesses and currentIndex 0: the event names the first business,
        // and the index becomes 1. Because 1 < 3, ShowBusiness(0) is posted at once.
        // ShowBusiness(1) is then queued for 440 ms later, with the blurred image. When the index
        // goes from 2 to 3, the else branch runs instead.
        currentIndex++

        if (currentIndex < businesses.size) {
            // Index currentIndex - 1 is the business just left. The no-blur state is shown now,
            // and the blurred state for the new index follows after the delay.
            postState(BizRecommendationState.ShowBusiness(currentIndex - 1, businesses, useBlurImage = false, useVideoSpinner = true))
            dispatchDelayed(
                    NEXT_BIZ_TRANSITION_SPINNER_DURATION,
                    listOf(BizRecommendationState.ShowBusiness(currentIndex, businesses, useBlurImage = true, useVideoSpinner = true)))
        } else {
            // At the end of the list, content is marked as loading and another page is requested.
            // isLoadingNextBiz is false, so failures here show the error state.
            postState(BizRecommendationState.ContentState(true))
            loadRecommendations(false)
        }
    }

    /**
     * Works like the first fetch, but when isLoadingNextBiz is true, empty or failed responses are
     * logged or ignored without changing any state. The flag is also passed on as the bookmark
     * refresh's silent flag.
     */
    private fun loadRecommendations(isLoadingNextBiz: Boolean) {
        val recommendations = recommendationService.getRecommendedBusinesses(FeatureComponent.IM_FEELING_LUCKY.getValue(), false)
                .n(schedulers.backgroundScheduler())
                .j(schedulers.mainScheduler())
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<RecommendedBusinessesResponseV2>(
                { response: RecommendedBusinessesResponseV2 ->
                    if (response.businessCount == 0) {
                        if (!isLoadingNextBiz) {
                            showErrorState()
                        }
                    } else {
                        storeRecommendedBusinesses(this, response)
                        // Requests bookmarks for every business held so far, not only the ones in
                        // this response.
                        refreshBookmarkStatuses(this, silent =  isLoadingNextBiz)
                    }
                },
                { th: Throwable ->
                    YelpLog.remoteError("BizRecommendationPresenter", "Business recommendation request failed.", th)
                    if (!isLoadingNextBiz) {
                        showErrorState()
                        eventPublisher.publish(ErrorEvent(th.message ?: ""))
                    }
                }
        )
        recommendations.a(observer)
        SubscriptionHelper.add(this, observer)
    }

    private fun dispatchDelayed(timeMillis: Long, states: List<BizRecommendationState>) {
        // Each call builds its own timer from timeMillis, so separate calls do not share a delay.
        val timer = com.dalrolio.android.aj1.a.k(timeMillis, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.b)
                .j(io.reactivex.rxjava3.schedulers.Schedulers.c)
                .g(com.dalrolio.android.zi1.b.a())
        // When the timer completes, DelayedStateAction receives the presenter and the list of
        // states to post. Timer errors are ignored.
        val observer = io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver(DelayedStateAction(0, this, states), ErrorIgnoringConsumer)
        timer.a(observer)
        SubscriptionHelper.add(this, observer)
    }

    /**
     * Three steps: ErrorState(true) right away, ContentState(false) after 800 ms, then
     * ErrorState(true, true, true) after 900 ms. The last two come from separate dispatchDelayed
     * calls.
     */
    private fun showErrorState() {
        postState(BizRecommendationState.ErrorState(true))
        dispatchDelayed(DISPATCH_TIME_MS_TO_DISMISS_ERROR, listOf(BizRecommendationState.ContentState(false)))
        dispatchDelayed(DISPATCH_TIME_MS_TO_SHOW_ERROR, listOf(BizRecommendationState.ErrorState(true, true, true)))
    }

    companion object {
        /**
         * Delay in milliseconds between the unblurred and blurred ShowBusiness states in
         * showNextBusiness.
         */
        private const val NEXT_BIZ_TRANSITION_SPINNER_DURATION = 440L
        private const val DISPATCH_TIME_MS_TO_DISMISS_ERROR = 800L
        private const val DISPATCH_TIME_MS_TO_SHOW_ERROR = 900L

        /**
         * Holds no state of its own; it works only on the presenter passed in, so the response
         * observers can call it.
         */
        private fun storeRecommendedBusinesses(
                presenter: BizRecommendationPresenter,
                response: RecommendedBusinessesResponseV2
        ) {
            // Merges rather than replaces. Example: after ids A, B, C, a response with B and D
            // gives the order A, B, C, D, with B's data taken from the newer response.
            presenter.businessesById.putAll(
                    response.businesses.map { businessRecommendationItem ->
                        BusinessRecommendation(
                                businessRecommendationItem.categories,
                                businessRecommendationItem.id,
                                businessRecommendationItem.name,
                                businessRecommendationItem.imageUrl,
                                businessRecommendationItem.address,
                                businessRecommendationItem.rating,
                                businessRecommendationItem.price,
                                businessRecommendationItem.reviewCount,
                                businessRecommendationItem.alias,
                                businessRecommendationItem.neighborhood,
                                businessRecommendationItem.distance,
                                businessRecommendationItem.reason
                        )
                    }.associateBy { it.businessId }
            )
            // Rebuilt after every merge so that businesses and businessesById always hold the same
            // entries.
            presenter.businesses = presenter.businessesById.values.toList()
        }

        // load the bookmark states from CollectionRepository
        private fun refreshBookmarkStatuses(presenter: BizRecommendationPresenter, reloading: Boolean = false, silent: Boolean = false) {
            // Runs after each store step, so the id list matches the merged businesses.
            val businesses = presenter
                .collectionRepository
                .getBusinesses(presenter.businesses.map { it.businessId },
                        BusinessFormatMode.SEARCH_RESULT
                )
                .n(presenter.schedulers.backgroundScheduler())
                .j(presenter.schedulers.mainScheduler())
            // The reloading and silent flags go unchanged to RecommendationsLoadedCallback. A
            // failed lookup posts nothing.
            val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(RecommendationsLoadedCallback(presenter, silent, reloading), ErrorIgnoringConsumer)
            businesses.a(observer)
            SubscriptionHelper.add(presenter, observer)
        }
    }

    /**
     * Shared by the bookmark lookups and the delayed-state timers, so their failures are dropped
     * without logging or a state change.
     */
    private object ErrorIgnoringConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

    /**
     * Reads the flags from the event, not from the fetched business, to decide whether this update
     * removes or adds a collection.
     */
    private class BizCollectionUpdateCallback(private val event: BizRecommendationEvent.BizCollectionUpdated, private val presenter: BizRecommendationPresenter) : io.reactivex.rxjava3.functions.Consumer<BizPageModel> {
        override fun accept(biz: BizPageModel) {
            val isSaved = event.isSaved
            val collectionId = event.collectionId
            val businessId = event.businessId
            // isSaved means the business was in the collection, so this update removes it.
            if (isSaved) {
                biz.removeCollectionId(collectionId)
                // The bookmark is cleared only when no collection ids remain. If the business is
                // still in another collection, nothing is posted.
                if (biz.collectionIds.isNullOrEmpty()) {
                    // Silently skipped when the id is not among the loaded recommendations, but
                    // the state below is still posted.
                    presenter.businessesById[businessId]?.bookmarkStatus?.b(false)
                    presenter.postState(BizRecommendationState.BusinessBookmarkUpdated(false, businessId))
                }
            } else {
                // Adding always marks the business bookmarked and publishes a BookmarkEvent.
                // Removing never publishes one.
                biz.addCollectionId(collectionId)
                presenter.businessesById[businessId]?.bookmarkStatus?.b(true)
                presenter.postState(BizRecommendationState.BusinessBookmarkUpdated(true, businessId))
                presenter.eventPublisher.publish(BookmarkEvent(businessId, collectionId))
            }
        }
    }
}
