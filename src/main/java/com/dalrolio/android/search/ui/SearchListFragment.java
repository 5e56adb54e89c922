package com.dalrolio.android.search.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SearchRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.automvi.core.bus.EventBusRx;
import com.dalrolio.android.eventbus.DefaultSchedulerConfig;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.BusinessSearchResponse;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.model.network.GenericSearchFilter;
import com.dalrolio.android.model.network.SearchFilter;
import com.dalrolio.android.model.network.Sort;
import com.dalrolio.android.model.search.network.SearchFilterSet;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.searchhistory.SearchHistoryManager;
import com.dalrolio.android.search.ui.maplist.SearchMapListEvent;
import com.dalrolio.android.search.ui.maplist.SearchMapListPresenter;
import com.dalrolio.android.search.ui.maplist.SearchMapListState;
import com.dalrolio.android.search.ui.maplist.subpresenter.MapFiltersSubPresenter;
import com.dalrolio.android.searchlist.SearchState;
import com.dalrolio.android.searchresults.FilterState;
import com.dalrolio.android.searchsupport.SearchRequestFactory;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter.DisplayFeature;
import com.dalrolio.android.ui.panels.businesssearch.PanelErrorSearch;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Unit;

/**
 * The search results list: searches the term of its arguments near their location (the given one,
 * else the first of the locations; the current-location label names no place) and lists the
 * businesses found, numbered; a failed search, or one that finds nothing, shows the search error
 * panel with its reason and a retry button. A tapped business opens its page. The filters the
 * answer offers stand above the list (the list's filter header): one turned on or off searches
 * again with the filters on, through the search map-list's presenters.
 */
public class SearchListFragment extends YelpFragment implements PanelErrorSearch.IPanelErrorSearch {
    /** Starts the search once the list exists. */
    public BasePresenter presenter;
    /** A search failed for want of the location providers while the screen was in the background. */
    public boolean pendingProvidersRequest;
    public final SearchStateHolder searchStateHolder = new SearchStateHolder();

    private ListView list;
    private PanelErrorSearch errorPanel;
    private BusinessAdapter<BusinessSearchResult> adapter;
    private LinearLayout filterBar;
    /** Where a filter turned on or off goes; the map-list's presenters search with it. */
    private final EventBusRx eventBus = new EventBusRx(DefaultSchedulerConfig.INSTANCE);
    private SearchMapListPresenter mapListPresenter;

    /** The state of the list, kept for the screen. */
    public static class SearchStateHolder {
        public SearchState state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        list = new ListView(inflater.getContext());
        list.setId(R.id.search_results_list);
        adapter = new BusinessAdapter<>(inflater.getContext());
        adapter.setDisplayFeatures(DisplayFeature.NUMBERED, DisplayFeature.RATING, DisplayFeature.ADDRESS);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(BusinessIntentFactory.createIntent(getActivity(),
                        adapter.getItem(position).getBusiness().getId(), BizSource.SearchList));
            }
        });
        frame.addView(list);
        errorPanel = new PanelErrorSearch(inflater.getContext());
        errorPanel.setId(R.id.search_error_panel);
        errorPanel.buildUI(this);
        errorPanel.setVisibility(View.GONE);
        frame.addView(errorPanel);
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView filterScroll = new HorizontalScrollView(inflater.getContext());
        filterBar = new LinearLayout(inflater.getContext());
        filterBar.setId(R.id.search_filter_bar);
        filterScroll.addView(filterBar);
        column.addView(filterScroll);
        column.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return column;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getBoolean("extra.is_stacked_search", false)) {
            SearchHistoryManager.INSTANCE.getStack().searches.push(getArguments());
        }
        if (mapListPresenter == null) {
            mapListPresenter = new SearchMapListPresenter(eventBus, null, new com.dalrolio.android.searchsupport.SearchState());
            new MapFiltersSubPresenter(PublishSubject.create(), eventBus, new FilterState(), mapListPresenter.getSearchState(),
                    mapListPresenter, new SearchRequestFactory(), AppData.instance().getAnalyticsTracker());
            eventBus.observeLifecycle(getLifecycle());
            eventBus.subscribeStates(state -> {
                onMapListState(state);
                return Unit.INSTANCE;
            });
        }
        presenter = inState -> search();
        presenter.onCreate(savedInstanceState);
    }

    public YelpActivity getYelpActivity() {
        return (YelpActivity) getActivity();
    }

    /** A new search reached the open screen: its extras replace the searched ones. */
    public void onNewIntentReceived(Intent intent) {
        if (intent.getExtras() != null && getArguments() != null) {
            getArguments().putAll(intent.getExtras());
        }
        search();
    }

    public void scrollToTop() {
        list.setSelection(0);
    }

    @Override
    public void onBtnRetry() {
        search();
    }

    private void search() {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        String location = arguments.getString(SearchIntents.EXTRA_LOCATION);
        List<String> locations = arguments.getStringArrayList(SearchIntents.EXTRA_LOCATIONS);
        if (TextUtils.isEmpty(location) && locations != null && !locations.isEmpty()) {
            location = locations.get(0);
        }
        if (TextUtils.isEmpty(location) || getString(R.string.current_location).equals(location)) {
            // No place, or "Current Location": the request names no place but the device's coordinates.
            location = null;
        }
        errorPanel.setVisibility(View.GONE);
        getYelpActivity().enableLoading();
        com.dalrolio.android.network.SearchRequest current = new com.dalrolio.android.network.SearchRequest(location, 0);
        current.searchTerm = arguments.getString(SearchManager.QUERY);
        mapListPresenter.setSearchRequest(current);
        AppData.instance().getDataRepository().searchRepository().getSearchRequestStore().setLatestAttemptedSearchRequest(current);
        new SearchRequest(arguments.getString(SearchManager.QUERY), location, AppData.instance().getHttpClient(),
                new ApiRequest.Callback<BusinessSearchResponse>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, BusinessSearchResponse response) {
                        if (getActivity() == null || mapListPresenter.getSearchRequest() != current) {
                            return;
                        }
                        getYelpActivity().disableLoading();
                        showResults(response);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        if (getActivity() == null || mapListPresenter.getSearchRequest() != current) {
                            return;
                        }
                        getYelpActivity().disableLoading();
                        showError(ErrorType.getTypeFromException(e));
                    }
                }).execute();
    }

    private void showResults(BusinessSearchResponse response) {
        searchStateHolder.state = new SearchState(response);
        adapter.setItems(response.getResults());
        showFilters(response.getFilters());
        if (response.getResults().isEmpty()) {
            showError(ErrorType.NO_RESULTS);
        }
    }

    /** The answer's filters, each on when the current search applies it. */
    private void showFilters(final List<SearchFilter> filters) {
        filterBar.removeAllViews();
        if (filters == null) {
            return;
        }
        SearchFilterSet applied = mapListPresenter.getSearchRequest() != null
                ? mapListPresenter.getSearchRequest().searchFilter : null;
        for (final SearchFilter filter : filters) {
            CheckBox box = new CheckBox(getContext());
            box.setText(filter.getName());
            if (applied != null) {
                for (GenericSearchFilter selected : applied.getSelectedFilters()) {
                    box.setChecked(box.isChecked() || filter.getId().equals(selected.getKey()));
                }
            }
            box.setOnCheckedChangeListener((button, checked) -> applyFilter(filters, filter, checked));
            filterBar.addView(box);
        }
    }

    private void applyFilter(List<SearchFilter> filters, SearchFilter filter, boolean on) {
        SearchFilterSet applied = mapListPresenter.getSearchRequest() != null
                ? mapListPresenter.getSearchRequest().searchFilter : null;
        List<GenericSearchFilter> selected = new ArrayList<>();
        if (applied != null) {
            for (GenericSearchFilter other : applied.getSelectedFilters()) {
                if (!filter.getId().equals(other.getKey())) {
                    selected.add(other);
                }
            }
        }
        if (on) {
            selected.add(new GenericSearchFilter(filter.getId(), GenericSearchFilter.FilterType.Boolean, true));
        }
        Sort sort = applied != null ? applied.getSort() : Sort.Default;
        eventBus.post(new SearchMapListEvent.NewFilterSearch(new SearchFilterSet(filters, sort, selected)));
    }

    /** What the map-list's presenters post while a filtered search runs. */
    private void onMapListState(Object state) {
        if (getActivity() == null) {
            return;
        }
        if (state == SearchMapListState.LoadingStarted.INSTANCE) {
            errorPanel.setVisibility(View.GONE);
            getYelpActivity().enableLoading();
        } else if (state instanceof SearchMapListState.SearchResultsLoaded) {
            getYelpActivity().disableLoading();
            showResults(((SearchMapListState.SearchResultsLoaded) state).getResponse());
        } else if (state instanceof SearchMapListState.SearchFailed) {
            getYelpActivity().disableLoading();
            showError(ErrorType.getTypeFromException(((SearchMapListState.SearchFailed) state).getError()));
        }
    }

    private void showError(ErrorType errorType) {
        adapter.clear();
        errorPanel.populate(getString(errorType.getTextId()));
        errorPanel.setVisibility(View.VISIBLE);
        if (errorType == ErrorType.NO_LOCATION) {
            if (isResumed()) {
                getYelpActivity().onProvidersRequired(this, true, 0);
            } else {
                pendingProvidersRequest = true;
            }
        }
    }
}
