package com.dalrolio.android.search.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SearchRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.BusinessSearchResponse;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.searchhistory.SearchHistoryManager;
import com.dalrolio.android.searchlist.SearchState;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter.DisplayFeature;
import com.dalrolio.android.ui.panels.businesssearch.PanelErrorSearch;

import java.util.List;

/**
 * The search results list: searches the term of its arguments near their location (the given one,
 * else the first of the locations; the current-location label names no place) and lists the
 * businesses found, numbered; a failed search, or one that finds nothing, shows the search error
 * panel with its reason and a retry button. A tapped business opens its page.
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

    /** The state of the list, kept for the screen. */
    public static class SearchStateHolder {
        public SearchState state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /** The list's map button: the same search on the map. */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.search_map_toggle, Menu.NONE, R.string.map)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_map_toggle) {
            startActivity(SearchIntents.createMapIntent(getActivity(), getArguments()));
            return true;
        }
        return super.onOptionsItemSelected(item);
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
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getBoolean("extra.is_stacked_search", false)) {
            SearchHistoryManager.INSTANCE.getStack().searches.push(getArguments());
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
        if (getString(R.string.current_location).equals(location)) {
            // Near the device: the request names no place.
            location = null;
        }
        errorPanel.setVisibility(View.GONE);
        getYelpActivity().enableLoading();
        new SearchRequest(arguments.getString(SearchManager.QUERY), location, AppData.instance().getHttpClient(),
                new ApiRequest.Callback<BusinessSearchResponse>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, BusinessSearchResponse response) {
                        if (getActivity() == null) {
                            return;
                        }
                        getYelpActivity().disableLoading();
                        searchStateHolder.state = new SearchState(response);
                        adapter.setItems(response.getResults());
                        if (response.getResults().isEmpty()) {
                            showError(ErrorType.NO_RESULTS);
                        }
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        if (getActivity() == null) {
                            return;
                        }
                        getYelpActivity().disableLoading();
                        showError(ErrorType.getTypeFromException(e));
                    }
                }).execute();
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
