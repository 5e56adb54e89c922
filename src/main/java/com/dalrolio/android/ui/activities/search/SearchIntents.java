package com.dalrolio.android.ui.activities.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.search.ui.ActivitySearchList;
import com.dalrolio.android.ui.util.SuggestionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Intents that open the search results list for a term near the given locations, the first of them
 * searched first.
 */
public final class SearchIntents {
    public static final String EXTRA_LOCATIONS = "extra.locations";
    public static final String EXTRA_LOCATION = "extra.location";
    public static final String EXTRA_SUGGESTION_TYPE = "extra.suggestion_type";
    public static final String EXTRA_IRI_SOURCE = "extra.iri_source";

    private SearchIntents() {
    }

    public static Intent createIntent(Context context, List<String> locations, String term, String location,
            SuggestionType suggestionType, IriSource source) {
        return new Intent(Intent.ACTION_SEARCH)
                .setClass(context, ActivitySearchList.class)
                .putStringArrayListExtra(EXTRA_LOCATIONS, new ArrayList<>(locations))
                .putExtra(SearchManager.QUERY, term)
                .putExtra(EXTRA_LOCATION, location)
                .putExtra(EXTRA_SUGGESTION_TYPE, suggestionType.name())
                .putExtra(EXTRA_IRI_SOURCE, source.name());
    }


    private static final SearchIntents INSTANCE = new SearchIntents();

    /** The search intents, for callers that call them on an instance. */
    public static SearchIntents instance() {
        return INSTANCE;
    }

    /** A search near the current location with no term yet, as the bottom bar's search button opens. */
    public Intent createSearchIntent(Context context) {
        return createIntent(context, java.util.Collections.singletonList(context.getString(com.dalrolio.android.R.string.current_location)),
                "", "", SuggestionType.SEARCH, IriSource.Navigation);
    }

    /** The search suggestions: the overlay where a term is typed, with no term or place yet. */
    public Intent searchSuggest(Context context) {
        return com.dalrolio.android.search.ui.ActivitySearchOverlay.createIntent(context,
                java.util.Collections.<String>emptyList(), "", "", SuggestionType.SEARCH, IriSource.None);
    }
}
