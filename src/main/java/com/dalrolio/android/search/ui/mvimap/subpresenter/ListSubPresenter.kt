/*
 * Drives the list half of a map-based search screen by reacting to actions delivered through the
 * event bus, updating the shared search session, list view model and list component, and logging
 * analytics. A new request flows through loadSearchRequest, which runs the component update on the
 * IO dispatcher, emits a clear followed by the new results, and publishes a loading state to the
 * page-result subject. A business update patches the response held in the search session, stores
 * it back in the response cache and republishes it. Search interactions and the refresh callback
 * both flip viewModel.searchState.refreshRequired. Repositories and loggers not passed to the
 * constructor are pulled from Koin the first time they are used.
 */
package com.dalrolio.android.search.ui.mvimap.subpresenter

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.appcore.DispatcherScope
import com.dalrolio.android.appdata.AppDataManager
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.businessdata.BusinessDataRepository
import com.dalrolio.android.collectionutil.MapUtils
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.listcomponents.ComponentUpdater
import com.dalrolio.android.listmapping.SearchRequestMapper
import com.dalrolio.android.listupdates.ListUpdate
import com.dalrolio.android.metrics.MetricsReporter
import com.dalrolio.android.model.bizpage.network.BusinessModel
import com.dalrolio.android.serializable.Offer
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.search.analytics.SearchEventIri
import com.dalrolio.android.search.ui.SearchSession
import com.dalrolio.android.search.ui.mvimap.BottomSheetState
import com.dalrolio.android.search.ui.mvimap.SearchMapAction
import com.dalrolio.android.search.ui.mvimap.SearchMapEvent
import com.dalrolio.android.search.ui.mvimap.SearchMviMapPresenter
import com.dalrolio.android.searchdata.SearchDataRepository
import com.dalrolio.android.searchiri.SearchIriLogger
import com.dalrolio.android.searchlist.SearchInteraction
import com.dalrolio.android.searchlist.SearchListConfig
import com.dalrolio.android.searchlist.SearchListRequest
import com.dalrolio.android.searchlist.SearchListViewModel
import com.dalrolio.android.searchlist.SearchPageResult
import com.dalrolio.android.searchresults.SearchResultsUpdater
import com.dalrolio.android.xl0.m
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint(["AndroidSdkOrAppDataImported"])
class ListSubPresenter(
    private val eventBusRx: EventBusRx,
    protected val searchSession: SearchSession,
    protected val viewModel: SearchListViewModel,
    protected val componentUpdater: ComponentUpdater,
    searchInteractionObservable: m<SearchInteraction>,
    protected val searchStateSubject: com.dalrolio.android.um0.f<SearchPageResult>,
    private val searchMapPresenter: SearchMviMapPresenter,
    protected val ioDispatcher: CoroutineDispatcher,
    protected val activityLauncher: ActivityLauncher
) : AutoMviPresenter<SearchMapAction, SearchMapEvent>(eventBusRx), CoroutineScope, org.koin.core.component.KoinComponent {
    private val responseMapper: SearchRequestMapper
    private val iriLogger: SearchIriLogger
    protected var hasPendingRefresh = false
    private var isMapVisible = false
    /**
     * Because coroutineContext comes from this scope, a launch with no dispatcher runs on the
     * Android main thread.
     */
    private val mainDispatcher = DispatcherScope(Dispatchers.Main, 0)
    override val coroutineContext: CoroutineContext
        get() = mainDispatcher.coroutineContext

    /**
     * LazyThreadSafetyMode.NONE does no locking, so each of these lazy lookups expects its first
     * access to come from one thread at a time.
     */
    protected val searchRepository: SearchDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    protected val appDataManager: AppDataManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    protected val searchDataSource: BusinessRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val businessRepository: BusinessDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    protected val analyticsLogger: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val metricsReporter: MetricsReporter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    /**
     * Both states are logged through toString, so the logged values follow the enum names.
     */
    private fun logBottomSheetMove(from: BottomSheetState, to: BottomSheetState, userInitiated: Boolean) {
        analyticsLogger.logIri(
            SearchEventIri.SearchMapListPositionChanged,
            null,
            mapOf(
                "from" to from.toString(),
                "to" to to.toString(),
                "search_request_id" to viewModel.searchState.searchRequestId,
                "user_initiated" to userInitiated
            )
        )
    }

    @EventHandler(eventClass = SearchMapAction.BusinessUpdated::class)
    fun businessUpdatedBroadcastReceived(event: SearchMapAction.BusinessUpdated) {
        // Only a non-null business with a search response present in the session changes anything;
        // the completion and error callbacks do nothing.
        businessRepository.getBusiness(event.businessId, BusinessFormatMode.FULL).a(object : com.dalrolio.android.qm0.b<BusinessModel>() {
            override fun onSuccess(updatedBusiness: BusinessModel?) {
                if (updatedBusiness != null) {
                    searchSession.searchResponse?.let {
                        if (it.businessSearchResults != null) {
                            // The business is patched into the result list only when that list
                            // exists, but the cache write and the republish below still happen
                            // when it is null.
                            SearchResultsUpdater.updateBusiness(searchSession.searchResponse as BusinessSearchResponse, updatedBusiness)
                        }
                        val response = searchSession.searchResponse as BusinessSearchResponse
                        // The cache key comes from the map presenter's current request and is null
                        // when that presenter has no request.
                        searchRepository.getResponseCache().put(response, searchMapPresenter.searchRequest?.getCacheKey())
                        searchStateSubject.onNext(SearchPageResult.BusinessUpdated(response, updatedBusiness.id))
                    }
                }
            }

            override fun onComplete() {}
            override fun onError(throwable: Throwable) {}
        })
    }

    @EventHandler(eventClass = SearchMapAction.BottomSheetStateChanged::class)
    fun bottomSheetExpanded(event: SearchMapAction.BottomSheetStateChanged) {
        // The logged origin is inferred from the target rather than tracked: EXPANDED is always
        // logged as coming from COLLAPSED and the reverse; any other state is neither logged nor
        // changes map visibility.
        when(event.state) {
            BottomSheetState.EXPANDED -> {
                emitEvent(SearchMapEvent.MapVisibilityChanged(false))
                logBottomSheetMove(BottomSheetState.COLLAPSED, BottomSheetState.EXPANDED, event.userInitiated)
            }
            BottomSheetState.COLLAPSED -> {
                emitEvent(SearchMapEvent.MapVisibilityChanged(true))
                logBottomSheetMove(BottomSheetState.EXPANDED, BottomSheetState.COLLAPSED, event.userInitiated)
            }
            else -> Unit
        }
    }

    @EventHandler(eventClass = SearchMapAction.CheckInOfferUsed::class)
    fun checkInOfferUsed(event: SearchMapAction.CheckInOfferUsed) {
        // The offer is written only when it is null or already USED, so a null offer clears the
        // business's check-in offer, while an offer in any other state leaves the results
        // untouched.
        if (event.offer == null || event.offer!!.state == Offer.OfferState.USED) {
            if (event.businessId != null) {
                // Only the first result whose business id matches is updated.
                searchSession.searchResponse?.businessSearchResults
                    ?.firstOrNull { it.business.id == event.businessId }
                    ?.let {
                        it.business.checkInOffer = event.offer
                    }
            }
        }
    }

    /**
     * Resume follows the Android lifecycle, but the matching pause comes from the Paused bus
     * action below.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = appDataManager.resume()

    @EventHandler(eventClass = SearchMapAction.Paused::class)
    fun onPause() = appDataManager.pause()

    @EventHandler(eventClass = SearchMapAction.BackPressed::class)
    fun onBackPressed(event: SearchMapAction.BackPressed) {
        // Duration is whole seconds since viewModel.startTime, truncated; for example, 90,700 ms
        // elapsed is logged as 90. filterNullValues drops any UTM field that was never set.
        analyticsLogger.logIri(
            SearchEventIri.SearchBackButtonTap,
            null,
            MapUtils.filterNullValues(
                mapOf(
                    "duration" to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - viewModel.startTime),
                    "search_request_id" to viewModel.searchState.searchRequestId,
                    "trigger" to event.source.iriName,
                    "utm_campaign" to viewModel.utmCampaign,
                    "utm_content" to viewModel.utmContent,
                    "utm_medium" to viewModel.utmMedium,
                    "utm_term" to viewModel.utmTerm
                )
            )
        )
    }

    @EventHandler(eventClass = SearchMapAction.ViewCreated::class)
    fun onViewCreated(event: SearchMapAction.ViewCreated) {
        // With no bundle nothing changes; missing keys give false for the QOC flag and null for
        // each UTM value.
        event.bundle?.let { bundle ->
            viewModel.searchState.shouldLaunchQoc = bundle.getBoolean("extra.shouldLaunchQoc", false)
            viewModel.utmCampaign = bundle.getString("extra.utm_campaign", null)
            viewModel.utmContent = bundle.getString("extra.utm_content", null)
            viewModel.utmMedium = bundle.getString("extra.utm_medium", null)
            viewModel.utmTerm = bundle.getString("extra.utm_term", null)
        }
    }

    @EventHandler(eventClass = SearchMapAction.LoadingStarted::class)
    fun updateOnLoading() = componentUpdater.setLoading(true)

    /**
     * The Loading result is published as soon as the coroutine is launched, without waiting for
     * the component update to finish.
     */
    fun loadSearchRequest(searchRequest: SearchListRequest) {
        launch(ioDispatcher) {
            componentUpdater.prepareUpdate()

            componentUpdater.update(
                SearchRequestMapper().map(searchRequest),
                SearchListConfig(searchRequest.requestType.name),
                BusinessSearchResponse.BusinessSearchResponseHolder.empty(),
                viewModel,
                searchRequest
            ) {
                // Clear is emitted before Results so the new page replaces the old list instead of
                // being added to it. The refresh callback is registered only after results are
                // shown.
                emitUpdate(ListUpdate.Clear)
                emitUpdate(ListUpdate.Results(it))
                emitEvent(SearchMapEvent.SetRefreshCallback { setSearchRefreshRequired(this@ListSubPresenter) })
            }
        }

        searchStateSubject.onNext(SearchPageResult.Loading(searchRequest))
    }

    /**
     * Static entry point shared by the interaction subscription and the refresh callback; it only
     * sets the flag and does not itself start a new search.
     */
    companion object {
        @JvmStatic
        fun setSearchRefreshRequired(presenter: ListSubPresenter) {
            presenter.viewModel.searchState.refreshRequired = true
        }
    }

    init {
        // Any search interaction marks the current results as needing a refresh.
        searchInteractionObservable.C(
            { setSearchRefreshRequired(this) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )

        // Building iriLogger reads analyticsLogger, so that lazy Koin lookup happens during
        // construction and not on first use.
        responseMapper = SearchRequestMapper()
        iriLogger = SearchIriLogger(analyticsLogger)
    }
}
