package com.dalrolio.android.searchlist;

import com.dalrolio.android.model.network.BusinessSearchResponse;

/**
 * What the search list shows: the last answer of its search.
 */
public class SearchState {
    public final BusinessSearchResponse results;

    public SearchState(BusinessSearchResponse results) {
        this.results = results;
    }
}
