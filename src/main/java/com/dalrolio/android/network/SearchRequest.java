package com.dalrolio.android.network;

import com.dalrolio.android.model.search.network.v1.SearchContext;

/**
 * What a search asks for before it is sent: the term, where (a place, or near the device when none
 * is given), the page of results, and the context of the search it refines, if any.
 */
public class SearchRequest {
    public String searchTerm;
    public SearchContext searchContext;
    public final String location;
    public final int page;

    public SearchRequest(String location, int page) {
        this.location = location;
        this.page = page;
    }
}
