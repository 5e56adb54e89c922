/*
 * Drives the business-name search screen: each typed name goes into querySubject, whose chain
 * (built in onCreate) runs QueryFilter and hands results or errors to the two consumers, which
 * call updateSearchResults to post error, no-results or result-list states. Selecting a result or
 * tapping add-business turns into navigation intents, with tracking calls along the way. A Resume
 * event must set nbaFormValues before any add-business click, because it is a lateinit field. The
 * chain state, searchPending and the cached result holders are shared between the event handlers
 * and the nested filter and consumers.
 */
package com.dalrolio.android.bizonboard.addnewbusiness.namesearch

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.BentoAction.ClearSearchAction
import com.dalrolio.android.automvibento.BentoAction.SearchResultsAction
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.searchbusiness.data.Business
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.newbusiness.NbaExperiment
import com.dalrolio.android.newbusiness.NbaFormValues
import com.dalrolio.android.newbusiness.SearchTracker
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.searchresults.BusinessSearchModel
import com.dalrolio.android.searchresults.BusinessSearchResults
import com.dalrolio.android.searchresults.NameSuggestionsState
import com.dalrolio.android.searchresults.NoResultsState
import com.dalrolio.android.searchresults.SearchResultItem
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The presenter class for the AutoMVI Business name search screen.
 */
class BusinessNameSearchPresenter(eventBus: EventBusRx, private val utmParameters: UtmParameters) :
        AutoMviPresenter<NameSearchEvent, SearchIntent>(eventBus), KoinComponent {

    /**
     * These four dependencies are resolved through Koin on first access, not passed in the
     * constructor.
     */
    private val businessSelectionTracker: SearchTracker by inject()
    private val schedulers: SchedulerProvider by inject()
    private val analytics: AnalyticsTracker by inject()
    private val flowState: NbaExperiment by inject()

    /**
     * Each of these three holders is built on first use without thread synchronization, then
     * reused for every later post of its state.
     */
    private val noResultsState by lazy(LazyThreadSafetyMode.NONE) { NoResultsState() }
    private val searchResultsState by lazy(LazyThreadSafetyMode.NONE) { BusinessSearchModel() }
    private val nameSuggestionsState by lazy(LazyThreadSafetyMode.NONE) { NameSuggestionsState() }
    /**
     * Receives every name from onBusinessNameUpdated, empty ones included.
     */
    private val querySubject = com.dalrolio.android.yj1.c<String>()

    /**
     * Created by the first non-empty result list and reused afterward, so later searches replace
     * only its searchResults.
     */
    private lateinit var businessSearchResults: BusinessSearchResults
    /**
     * Assigned in onResume. Reading it earlier, as onAddNewBusinessButtonClicked does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nbaFormValues: NbaFormValues

    /**
     * While true, QueryFilter rejects every non-empty query, and updateSearchResults handles only
     * the null (error) case.
     */
    private var searchPending = false

    override fun onCreate(owner: LifecycleOwner) {
        // The chain receives DEBOUNCE_THRESHOLD with the background scheduler, then QueryFilter,
        // then the main-thread scheduler. addDisposable ties the subscription to this presenter.
        addDisposable(
                querySubject
                        .h(DEBOUNCE_THRESHOLD, TimeUnit.MILLISECONDS, schedulers.background())
                        .r(QueryFilter(this))
                        .l(schedulers.mainThread())
                        .subscribe(SearchResultsConsumer(this), SearchErrorConsumer(this)))
    }

    override fun onStart(owner: LifecycleOwner) {
        // Tracked on every onStart, so returning to the screen counts again.
        analytics.trackEvent(BizOnboardBizActions.BUSINESS_SEARCH_VIEW)
    }

    /**
     * Fired whenever a new business is selected in the search results list.
     */
    @EventHandler(EventState::class)
    private fun onBusinessSelected(item: EventState<SearchResultItem>) {
        // The experiment flag only chooses between opening the business directly and asking for
        // confirmation first.
        val experiment = flowState
        // Unavailable businesses are not tracked. They only produce a message naming the business.
        if (item.state.isAvailable) {
            val businessId = item.state.businessId
            val name = item.state.name
            businessSelectionTracker.trackBusinessSelected(businessId, name, utmParameters)

            if (experiment.isEnabled()) {
                postState(SearchIntent.OpenSelectedBusiness(businessId))
            } else {
                postState(SearchIntent.ConfirmSelectedBusiness(businessId, name))
            }
        } else {
            postState(SearchIntent.ShowBusinessUnavailable(item.state.name))
        }
    }

    @EventHandler(NameSearchEvent.AddBusinessButtonClicked::class)
    fun onAddNewBusinessButtonClicked(
        add: NameSearchEvent.AddBusinessButtonClicked
    ) {
        analytics.trackEvent(BizOnboardBizActions.BUSINESS_SEARCH_RESULTS_ADD_BUSINESS_CLICK)
        nbaFormValues.businessName = add.businessName
        postState(SearchIntent.OpenAddBusinessForm)
    }

    /**
     * Whenever the business name updates, show the suggestions and update the results.
     */
    @EventHandler(NameSearchEvent.BusinessNameUpdated::class)
    fun onBusinessNameUpdated(input: NameSearchEvent.BusinessNameUpdated) {
        // Posted for every change, including a cleared field.
        postState(SearchIntent.BusinessNameChanged)

        // An empty name skips the suggestions. When it reaches QueryFilter, it triggers
        // resetSearch instead.
        if (input.businessName.isNotEmpty()) {
            postStateChange(ClearSearchAction)
            postStateChange(SearchResultsAction(nameSuggestionsState))
        }

        querySubject.onNext(input.businessName)
    }

    @EventHandler(NameSearchEvent.Resume::class)
    fun onResume(event: NameSearchEvent.Resume) {
        // The event's form values replace the field, and countryCode is then overwritten with the
        // default locale's country, for example "US".
        nbaFormValues = event.state
        nbaFormValues.countryCode = Locale.getDefault().country
    }

    /**
     * Clears the search state and shows the initial component again.
     */
    private fun resetSearch() {
        // Returns the screen to its initial component, with both the error message and the results
        // list hidden.
        postStateChange(ClearSearchAction)
        postState(SearchIntent.ShowErrorMessage(false))
        postState(SearchIntent.ShowResultsList(false))
        postStateChange(SearchResultsAction(searchResultsState))
    }

    /**
     * Three examples: null gives the error message; an empty list with searchPending false gives
     * noResultsState; two businesses with searchPending false give a two-item list. Any non-null
     * list with searchPending true posts only ClearSearchAction.
     */
    private fun updateSearchResults(
            businesses: List<Business>?,
            searchPending: Boolean
    ) {
        // Clearing comes first in every case, so stale results never stay alongside the new state.
        postStateChange(ClearSearchAction)

        // A null list means the search failed
        if (businesses == null) {
            /** Show an error msg. */
            postState(SearchIntent.ShowErrorMessage(true))
            postState(SearchIntent.ShowResultsList(false))
        } else if (businesses.isEmpty() && !searchPending) {
            /** Hide the error msg and show no results msg. */
            postState(SearchIntent.ShowErrorMessage(false))
            postState(SearchIntent.ShowResultsList(true))

            postStateChange(SearchResultsAction(noResultsState))
        } else if (!searchPending) {
            /** Display the search results */
            val results = businesses.map {
                SearchResultItem(
                        businessId = it.id,
                        name = it.name,
                        primaryCategory = it.primaryCategory,
                        photoUrl = it.photoUri,
                        isAvailable = it.isAvailable())
            }

            // Built lazily here because it needs eventBus and is only worth creating once results
            // exist.
            if (!this::businessSearchResults.isInitialized) {
                businessSearchResults = BusinessSearchResults(eventBus)
            }

            businessSearchResults.searchResults = results

            postState(SearchIntent.ShowErrorMessage(false))
            postState(SearchIntent.ShowResultsList(true))

            postStateChange(SearchResultsAction(businessSearchResults))
        }
    }

    companion object {
        /**
         * Passed in milliseconds to the first step of the query chain.
         */
        private const val DEBOUNCE_THRESHOLD = 500L
    }

    /**
     * A filter that determines if new user queries should be searched.
     */
    private class QueryFilter(
            val presenter : BusinessNameSearchPresenter
    ) : Predicate<String> {
        /**
         * Two examples: "" resets the screen and returns false; "Pizza" passes only when
         * searchPending is false.
         */
        override fun test(name: String): Boolean {
            if (name.isEmpty()) {
                presenter.resetSearch()
                return false
            }
            return !presenter.searchPending
        }
    }

    /**
     * A consumer for the search results.
     */
    private class SearchResultsConsumer(val presenter : BusinessNameSearchPresenter) : Consumer<List<Business>> {
        override fun accept(results: List<Business>?) {
            // Reads searchPending at delivery time, not at the time the query was typed.
            presenter.updateSearchResults(results, presenter.searchPending)
        }
     }

    /**
     * A consumer for when a search fails.
     */
    private class SearchErrorConsumer(val presenter : BusinessNameSearchPresenter) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Any failure is turned into a null list, which shows the error message. The Throwable
            // itself is not inspected.
            presenter.updateSearchResults(null, presenter.searchPending)
        }
    }
}
