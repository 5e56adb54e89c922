/*
 * Turns filter and sort choices on the search map into either a new search or a dialog event for
 * the view. Most handlers seed a builder from SearchMviMapPresenter's current request and
 * overwrite its params, view IRI, mode or location. They then pass the built request to
 * newSearchInitiated, tagged with SearchSession's session id. onFilterSelected and
 * showPlatformSearchDialog emit SearchMapEvent values instead, built from the session's last
 * response or the incoming action. Request state lives in SearchMviMapPresenter and SearchSession,
 * and each handler is bound by @EventHandler to the action class it takes.
 */
package com.dalrolio.android.search.ui.mvimap.subpresenter

import android.annotation.SuppressLint
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumers.SearchInteractionConsumer
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.search.network.DefaultSearchRequestParams
import com.dalrolio.android.model.search.network.PlatformSearchFilter
import com.dalrolio.android.model.search.network.SearchFilterDisplay
import com.dalrolio.android.network.search.SearchRequest
import com.dalrolio.android.search.analytics.SearchEventIri
import com.dalrolio.android.search.analytics.SearchViewIri
import com.dalrolio.android.search.ui.SearchSession
import com.dalrolio.android.search.ui.mvimap.SearchMapAction
import com.dalrolio.android.search.ui.mvimap.SearchMapEvent
import com.dalrolio.android.search.ui.mvimap.SearchMviMapPresenter
import com.dalrolio.android.searchmap.PresenterState
import com.dalrolio.android.searchmap.SearchInteraction
import com.dalrolio.android.searchrequest.SearchLocationUtils
import com.dalrolio.android.searchrequest.SearchRequestBuilderHelper
import com.dalrolio.android.searchrequest.SearchRequestUtils
import com.dalrolio.android.um0.f
import com.dalrolio.android.zm0.q
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * searchInteractionSubject and eventBusRx are used only during construction and are not kept as
 * fields; the other constructor arguments are held for the handlers below.
 */
@SuppressLint("AndroidSdkOrAppDataImported")
class MapFiltersSubPresenter(
    searchInteractionSubject: f<SearchInteraction>,
    eventBusRx: EventBusRx,
    private val viewModel: PresenterState,
    private val searchSession: SearchSession,
    private val searchMviMapPresenter: SearchMviMapPresenter,
    private val searchRequestBuilderHelper: SearchRequestBuilderHelper,
    private val metricsManager: AnalyticsTracker
) : AutoMviPresenter<SearchMapAction, SearchMapEvent>(eventBusRx), KoinComponent {

    init {
        // Listen for search interactions coming from the map.
        searchInteractionSubject.C(SearchInteractionConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    @EventHandler(eventClass=SearchMapAction.ExecuteSearchForNewFilter::class)
    fun executeSearchForNewFilter(event: SearchMapAction.ExecuteSearchForNewFilter) {
        // The builder is seeded with the current request, which may be null. The next three steps
        // then overwrite the params, search mode and view IRI on it.
        val builder = searchRequestBuilderHelper.createBuilder(searchMviMapPresenter.searchRequest)
        builder.setRequestParams(event.params)
        // The mode is written straight onto builder.request after the params are set, so any
        // earlier mode on the copied request is reset to DEFAULT.
        builder.request.searchMode = SearchRequest.SearchMode.DEFAULT
        builder.setViewIri(searchMviMapPresenter.searchViewIri)
        // This search and sortSearch tag the new search with IriSource.SearchTag, while the
        // dialog-finish and page handlers pass null there.
        searchMviMapPresenter.newSearchInitiated(
            SearchMapAction.NewSearchInitiated(
                searchSession.sessionId,
                null,
                null,
                IriSource.SearchTag,
                builder.request
            )
        )
    }

    @EventHandler(eventClass=SearchMapAction.FilterSelected::class)
    fun onFilterSelected(event: SearchMapAction.FilterSelected) {
        val searchResponse = searchSession.searchResponse
        val isResponseAvailable = (searchResponse != null)
        if (SearchRequestUtils.isMapSearch(searchSession)) {
            val businesses = if (isResponseAvailable) (searchSession.searchResponse?.businesses ?: emptyList()) else emptyList()
            emitEvent(
                SearchMapEvent.ShowBusinessesFilter(
                    businesses,
                    event.eventIri,
                    searchMviMapPresenter.searchId
                )
            )
        } else {
            val filters = if (isResponseAvailable) (searchSession.searchResponse?.getFilters() ?: emptyList()) else emptyList()
            val searchRequest = searchMviMapPresenter.searchRequest
            val searchRequestParams = searchRequest?.requestParams
            val filterMode = q.a
            // The location shown in the dialog is read from the current request, not from the
            // response.
            val location = SearchLocationUtils.fromRequest(searchRequest)
            val eventIri = event.eventIri
            emitEvent(
                SearchMapEvent.ShowFiltersDialog(
                    searchRequestParams,
                    isResponseAvailable,
                    filterMode,
                    filters,
                    location,
                    eventIri
                )
            )
        }
    }

    @EventHandler(eventClass=SearchMapAction.FinishAllFiltersDialog::class)
    fun onFinishAllFiltersDialog(event: SearchMapAction.FinishAllFiltersDialog) {
        var searchRequestParams = searchMviMapPresenter.searchRequest?.requestParams
        // Falls back to empty default params when there is no current request or it has no params,
        // so the copy below always has a source.
        if (searchRequestParams == null) {
            searchRequestParams = DefaultSearchRequestParams()
        }
        val filters = event.filters
        val copyParams = DefaultSearchRequestParams(searchRequestParams.criteria, searchRequestParams.sort)
        for (filter in filters) {
            val genericSearchFilter = filter.genericFilter
            if (genericSearchFilter != null && genericSearchFilter.isSelected) {
                copyParams.addFilter(genericSearchFilter)
            }
        }
        val builder = searchRequestBuilderHelper.createBuilder(searchMviMapPresenter.searchRequest)
        builder.setRequestParams(copyParams)
        // Unlike the other search paths, the view IRI here is fixed to SearchMap rather than
        // copied from the map presenter.
        builder.setViewIri(SearchViewIri.SearchMap)
        searchMviMapPresenter.newSearchInitiated(
            SearchMapAction.NewSearchInitiated(
                searchSession.sessionId,
                null,
                null,
                null,
                builder.request
            )
        )
    }

    @EventHandler(eventClass=SearchMapAction.FinishFiltersDialog::class)
    fun onFinishFiltersDialog(event: SearchMapAction.FinishFiltersDialog) {
        val searchRequest = searchMviMapPresenter.searchRequest
        val builder = searchRequestBuilderHelper.createBuilder(searchRequest)
        builder.setRequestParams(event.params)
        builder.setViewIri(searchMviMapPresenter.searchViewIri)
        // The builder's location is replaced only when the dialog returned one; otherwise the
        // location seeded from the current request stays.
        if (event.location != null) {
            SearchLocationUtils.applyTo(event.location, builder)
        }
        searchMviMapPresenter.newSearchInitiated(
            SearchMapAction.NewSearchInitiated(
                searchSession.sessionId,
                null,
                null,
                null,
                builder.request
            )
        )
    }

    @EventHandler(eventClass=SearchMapAction.PlatformSearchStarted::class)
    fun onPlatformSearchStarted(event: SearchMapAction.PlatformSearchStarted) {
        event.deliveryOption.location = SearchLocationUtils.fromRequest(searchMviMapPresenter.searchRequest)
        val filter = PlatformSearchFilter(event.deliveryOption, true)
        event.params.addFilter(filter)
        executeSearchForNewFilter(SearchMapAction.ExecuteSearchForNewFilter(event.params))
    }

    @EventHandler(eventClass=SearchMapAction.RequestPageAfterFilterChange::class)
    fun requestPageAfterFilterChange() {
        val builder = searchRequestBuilderHelper.createBuilder(searchMviMapPresenter.searchRequest)
        searchMviMapPresenter.newSearchInitiated(
            SearchMapAction.NewSearchInitiated(
                searchSession.sessionId,
                null,
                null,
                null,
                builder.request
            )
        )
    }

    @EventHandler(eventClass=SearchMapAction.SetSearchFilterToolTip::class)
    fun setSearchFilterToolTip(event: SearchMapAction.SetSearchFilterToolTip) {
        val searchRequest = searchMviMapPresenter.searchRequest
        searchRequest?.filterTooltip = event.tooltip
    }

    @EventHandler(eventClass=SearchMapAction.ShowPlatformSearchDialog::class)
    fun showPlatformSearchDialog(event: SearchMapAction.ShowPlatformSearchDialog) {
        val platformDisplayGenericFilter = event.platformDisplayGenericFilter
        val address = platformDisplayGenericFilter.addressInfo?.address
        val searchFilter = platformDisplayGenericFilter.genericFilter
        val deliveryOption = (searchFilter as? PlatformSearchFilter)?.deliveryOption
        // The default box is checked only when the filter is a PlatformSearchFilter whose delivery
        // option value is "pickup". A missing or different filter gives false, which is emitted
        // below as 0.
        val isDefaultChecked = ("pickup" == deliveryOption?.value)
        val activitySectionTitle = platformDisplayGenericFilter.title
        val displayTitle = event.displayTitle
        // displayTitle fills both fields of SearchFilterDisplay and is also passed again
        // separately to the dialog event.
        val requestValues = SearchFilterDisplay(displayTitle, displayTitle)
        val subtitle = event.subtitle
        val rationale = event.rationale
        emitEvent(
            SearchMapEvent.ShowPlatformFilterDialog(
                activitySectionTitle,
                requestValues,
                subtitle,
                displayTitle,
                address,
                "search_tag_filter",
                if (isDefaultChecked) 1 else 0,
                rationale
            )
        )
        // The open is tracked after the dialog event is emitted, once per call.
        metricsManager.trackEvent(SearchEventIri.SearchTagFilterDeliveryOpen)
    }

    @EventHandler(eventClass=SearchMapAction.SortSearch::class)
    fun sortSearch(event: SearchMapAction.SortSearch) {
        var searchRequestParams = searchMviMapPresenter.searchRequest?.requestParams
        if (searchRequestParams == null) {
            searchRequestParams = DefaultSearchRequestParams()
        }
        // This is an identity check: when the event carries the very same sort instance already on
        // the params, the method returns and no search starts.
        if (event.sort === searchRequestParams.sort) {
            return
        }
        val copyParams = DefaultSearchRequestParams(
            searchRequestParams.criteria,
            event.sort,
            searchRequestParams.location
        )
        val builder = searchRequestBuilderHelper.createBuilder(searchMviMapPresenter.searchRequest)
        builder.setRequestParams(copyParams)
        builder.request.searchMode = SearchRequest.SearchMode.DEFAULT
        builder.setViewIri(searchMviMapPresenter.searchViewIri)
        searchMviMapPresenter.newSearchInitiated(
            SearchMapAction.NewSearchInitiated(
                searchSession.sessionId,
                null,
                null,
                IriSource.SearchTag,
                builder.request
            )
        )
    }

    /**
     * Returns KoinComponent's default container, and no Koin lookup appears elsewhere in this
     * class.
     */
    override fun getKoin(): Koin = super.getKoin()
}
