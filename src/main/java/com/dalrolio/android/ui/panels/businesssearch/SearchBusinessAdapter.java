package com.dalrolio.android.ui.panels.businesssearch;

import android.content.Context;
import android.location.Location;

import com.dalrolio.android.ui.activities.search.BusinessListConfig;
import com.dalrolio.android.ui.activities.search.SearchSessionTracker;

/**
 * The rows of a list of search results, for the search session and the source that opened them
 * (the user's location, when known, for the distances shown).
 */
public class SearchBusinessAdapter<T extends BusinessProvider> extends BusinessAdapter<T> {
    private final Location userLocation;
    private final SearchSessionTracker searchSession;
    private final String source;
    private BusinessListConfig config;

    public SearchBusinessAdapter(Context context, Location userLocation, SearchSessionTracker searchSession,
            String source) {
        super(context);
        this.userLocation = userLocation;
        this.searchSession = searchSession;
        this.source = source;
    }

    public void setConfig(BusinessListConfig config) {
        this.config = config;
        notifyDataSetChanged();
    }
}
