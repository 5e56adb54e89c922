/*
 * Drives the business-name search screen: each name update posts intents that clear or show search
 * state, then goes into the query relay that onCreate subscribes to. That subscription hands each
 * query to QueryDebounceMapper and each result or error to SearchResultsMapper or
 * SearchErrorMapper, and each of them is given this presenter. The Resumed event has to arrive
 * before an add-business click, because it sets the shared form values that the click writes to.
 * When a result is picked, the intent posted depends on whether the business is claimed and on the
 * NBA experiment flag.
 */
package com.dalrolio.android.bizonboard.addnewbusiness.namesearch.treatment

import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.actions.ClearSearchAction
import com.dalrolio.android.automvibento.actions.SearchResultsAction
import com.dalrolio.android.bizonboard.addnewbusiness.namesearch.NameSearchEvent
import com.dalrolio.android.bizonboard.addnewbusiness.namesearch.SearchIntent
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.searchbusiness.data.Business
import com.dalrolio.android.businesssearch.BusinessSearchItem
import com.dalrolio.android.businesssearch.BusinessSearchResults
import com.dalrolio.android.businesssearch.QueryDebounceMapper
import com.dalrolio.android.businesssearch.SearchErrorMapper
import com.dalrolio.android.businesssearch.SearchQueryState
import com.dalrolio.android.businesssearch.SearchResultsMapper
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.newbusiness.NbaExperiment
import com.dalrolio.android.newbusiness.NbaFormValues
import com.dalrolio.android.newbusiness.SearchTracker
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.searchmodel.BusinessSearchModel
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.internal.functions.Functions
import kotlin.LazyThreadSafetyMode
import java.util.Locale
import java.util.concurrent.TimeUnit

class TreatmentBusinessNameSearchPresenter(
    eventBus: EventBusRx,
    private val utmParameters: UtmParameters,
    private val country: String?
) : AutoMviPresenter<NameSearchEvent, SearchIntent>(eventBus), org.koin.core.component.KoinComponent {

    /**
     * Created on the first non-empty result list and reused for every later list, so one
     * BusinessSearchResults holds whatever items were shown last.
     */
    private var businessSearchResults: BusinessSearchResults? = null
    /**
     * NONE adds no locking, so these two lazy values assume they are only used from a single
     * thread.
     */
    private val searchQueryState: SearchQueryState by lazy(LazyThreadSafetyMode.NONE) { SearchQueryState() }
    private val businessSearchModel: BusinessSearchModel by lazy(LazyThreadSafetyMode.NONE) { BusinessSearchModel() }
    /**
     * Receives every typed name, empty ones included, and only starts feeding searches once
     * onCreate has subscribed to it.
     */
    private val searchQueryRelay = com.dalrolio.android.yj1.c<String>()
    private var isLoading: Boolean = false

    // Dependencies are resolved from the Koin root scope on first use.
    private val tracker: SearchTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SearchTracker::class, null, null)
    }
    private val scheduler: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SchedulerProvider::class, null, null)
    }
    private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    private val nbaExperiment: NbaExperiment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(NbaExperiment::class, null, null)
    }
    /**
     * Set only in onResume, so reading it earlier, as an add-business click before Resumed would,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var nbaFormValues: NbaFormValues

    override fun onCreate(owner: LifecycleOwner) {
        // The relay runs through h with 500 ms on the background scheduler, then
        // QueryDebounceMapper, then l with the main scheduler, and finally reaches
        // SearchResultsMapper and SearchErrorMapper with an empty completion action; subscribe is
        // given the resulting subscription.
        subscribe(
            searchQueryRelay
                .h(500L, TimeUnit.MILLISECONDS, scheduler.backgroundScheduler())
                .r(QueryDebounceMapper(this))
                .l(scheduler.mainScheduler())
                .n(SearchResultsMapper(this), SearchErrorMapper(this), Functions.EMPTY_ACTION)
        )
    }

    override fun onStart(owner: LifecycleOwner?) {
        // Runs on every lifecycle start, so the view event is tracked again each time the screen
        // starts.
        analytics.track(BizOnboardBizActions.BUSINESS_SEARCH_VIEW)
    }

    @EventHandler(eventClass = NameSearchEvent.Resumed::class)
    fun onResume(resumed: NameSearchEvent.Resumed) {
        nbaFormValues = resumed.value
        // A country not in SUPPORTED_COUNTRIES falls back to Locale.US.country, so an unsupported
        // value such as "XX" makes the form's country "US".
        val reportingCountry = country.takeIf { LocaleSettings.SUPPORTED_COUNTRIES.contains(it) }
            ?: Locale.US.country
        nbaFormValues.country = reportingCountry
    }

    @EventHandler(eventClass = NameSearchEvent.AddNewBusinessClicked::class)
    fun onAddNewBusinessButtonClicked(addNewBusinessClicked: NameSearchEvent.AddNewBusinessClicked) {
        analytics.track(BizOnboardBizActions.BUSINESS_SEARCH_RESULTS_ADD_BUSINESS_CLICK)
        nbaFormValues.selectedBusiness = addNewBusinessClicked.value
        postState(SearchIntent.AddBusiness)
    }

    @EventHandler(eventClass = NameSearchEvent.NameUpdated::class)
    fun onBusinessNameUpdated(businessNameUpdated: NameSearchEvent.NameUpdated) {
        postState(SearchIntent.ClearResults)
        // Only a non-empty name swaps in the query-state model. Typing "Jo" posts ClearResults,
        // then ClearSearchAction, then SearchResultsAction(searchQueryState), while clearing the
        // field to "" posts only ClearResults; both names still reach the relay.
        if (businessNameUpdated.value.length > 0) {
            postStateChange(ClearSearchAction)
            postStateChange(SearchResultsAction(searchQueryState))
        }
        searchQueryRelay.onNext(businessNameUpdated.value)
    }

    @EventHandler(eventClass = EventState::class)
    private fun onBusinessSelected(eventState: EventState<BusinessSearchItem>) {
        val businessSearchItem = eventState.value
        // Unclaimed businesses go on to selection and tracking. Claimed ones only post their name
        // and are never tracked.
        if (!businessSearchItem.isClaimed) {
            tracker.trackBusinessSelected(
                businessSearchItem.id,
                businessSearchItem.name,
                utmParameters
            )
            // With the experiment on, only the id is sent; with it off, the name goes along as the
            // second argument.
            if (nbaExperiment.isEnabled) {
                postState(SearchIntent.ExistingBusinessSelected(businessSearchItem.id))
            } else {
                val id = businessSearchItem.name
                postState(SearchIntent.BusinessSelected(businessSearchItem.id, id))
            }
        } else {
            postState(SearchIntent.BusinessNotSelected(businessSearchItem.name))
        }
    }

    fun resetSearch() {
        // Clears the list, hides both the progress and empty indicators, and shows the default
        // search model in their place.
        postStateChange(ClearSearchAction)
        postState(SearchIntent.SetProgress(false))
        postState(SearchIntent.SetEmptyState(false))
        postStateChange(SearchResultsAction(businessSearchModel))
    }

    fun showSearchResults(results: List<Business>?, hasQueryBeenReset: Boolean) {
        postStateChange(ClearSearchAction)
        // A null list means results are still pending, so progress is shown and the empty state is
        // hidden.
        if (results == null) {
            postState(SearchIntent.SetProgress(true))
            postState(SearchIntent.SetEmptyState(false))
        } else if (results.isEmpty() && !hasQueryBeenReset) {
            postState(SearchIntent.SetProgress(false))
            postState(SearchIntent.SetEmptyState(true))
        } else if (!hasQueryBeenReset) {
            // Each Business is copied field by field, so its claim state carries over into the
            // isClaimed check in onBusinessSelected.
            val businessSearchItems = results.map {
                BusinessSearchItem(it.id, it.name, it.address, it.isClaimed)
            }
            val businessSearchResults = businessSearchResults
                ?: BusinessSearchResults(eventBus).also { this.businessSearchResults = it }
            businessSearchResults.results = businessSearchItems
            postState(SearchIntent.SetProgress(false))
            postState(SearchIntent.SetEmptyState(false))
            postStateChange(SearchResultsAction(businessSearchResults))
        }
    }
}
