package com.dalrolio.android.search.ui.mvimap;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SearchRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.automvi.core.bus.EventBusRx;
import com.dalrolio.android.dialogs.DialogFactory;
import com.dalrolio.android.eventbus.DefaultSchedulerConfig;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.network.BusinessSearchResponse;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpMapFragment;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.map.callbacks.MapCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results on a map: searches the term of its arguments near their location (the given
 * one, else the first of the locations; the current-location label names no place), as the results
 * list does, and puts a numbered pin on the map for each business found, the map fitting them. A
 * tapped pin opens its business's page, marked as chosen from the search map.
 */
public class SearchMviMapFragment extends YelpMapFragment<YelpBusiness> {
    /** Where the screen's actions go (the back key). */
    public final EventBusRx eventBus = new EventBusRx(DefaultSchedulerConfig.INSTANCE);

    /** Counts the searches started; only the latest one's answer is shown. */
    private int mSearchGeneration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_map_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMapView(view);
        map.initialize(savedInstanceState, new DialogFactory(getActivity()));
        map.setMapCallback(new MapCallback<YelpBusiness>() {
            @Override
            public void onBusinessClicked(YelpBusiness business) {
                startActivity(BusinessIntentFactory.createIntent(getActivity(), business.getId(), BizSource.SearchMap));
            }

            @Override
            public void onBusinessUnclicked(YelpBusiness business) {
            }
        });
        finishMapSetup();
        search();
    }

    /** A new search reached the open screen: its extras replace the searched ones. */
    public void onNewIntentReceived(Intent intent) {
        if (intent.getExtras() != null && getArguments() != null) {
            getArguments().putAll(intent.getExtras());
        }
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
        ((YelpActivity) getActivity()).enableLoading();
        com.dalrolio.android.network.SearchRequest current = new com.dalrolio.android.network.SearchRequest(location, 0);
        current.searchTerm = arguments.getString(SearchManager.QUERY);
        AppData.instance().getDataRepository().searchRepository().getSearchRequestStore().setLatestAttemptedSearchRequest(current);
        final int generation = ++mSearchGeneration;
        new SearchRequest(arguments.getString(SearchManager.QUERY), location, AppData.instance().getHttpClient(),
                new ApiRequest.Callback<BusinessSearchResponse>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, BusinessSearchResponse response) {
                        if (generation != mSearchGeneration || getActivity() == null || map == null) {
                            return;
                        }
                        ((YelpActivity) getActivity()).disableLoading();
                        List<YelpBusiness> businesses = new ArrayList<>();
                        for (BusinessSearchResult result : response.getResults()) {
                            businesses.add(result.getBusiness());
                        }
                        map.clear();
                        map.addBusinesses(businesses, null);
                        map.zoomToMarkers();
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        if (generation == mSearchGeneration && getActivity() != null) {
                            ((YelpActivity) getActivity()).disableLoading();
                        }
                    }
                }).execute();
    }
}
