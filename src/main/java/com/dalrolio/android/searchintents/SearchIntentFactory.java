package com.dalrolio.android.searchintents;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.network.SearchRequest;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.util.SuggestionType;

import java.util.Collections;

/**
 * Opens the search results list for a search request: its term, at its place, or near the device
 * when it names none.
 */
public final class SearchIntentFactory {
    private static final SearchIntentFactory INSTANCE = new SearchIntentFactory();

    private SearchIntentFactory() {
    }

    public static SearchIntentFactory getInstance() {
        return INSTANCE;
    }

    public Intent createIntent(Context context, SearchRequest request) {
        String location = request.location != null ? request.location : context.getString(R.string.current_location);
        return SearchIntents.createIntent(context, Collections.singletonList(location), request.searchTerm, null,
                SuggestionType.SEARCH, IriSource.Search);
    }
}
