package com.dalrolio.android.network;

import com.dalrolio.android.model.search.network.SearchFilterSet;
import com.dalrolio.android.requestbase.BaseRequest;
import com.dalrolio.android.search.analytics.SearchViewIri;
import com.dalrolio.android.searchmodel.PlatformFilterOptions;
import com.dalrolio.android.model.search.network.v1.SearchContext;

/**
 * What a search asks for before it is sent: the term, where (a place, or near the device when none
 * is given), the page of results, and the context of the search it refines, if any.
 */
public class SearchRequest extends BaseRequest {
    public String searchTerm;
    public SearchContext searchContext;
    public final String location;
    public final int page;

    public SearchRequest(String location, int page) {
        this.location = location;
        this.page = page;
    }

    /** The sort and filters the search applies; none: the API's own order, unfiltered. */
    public SearchFilterSet searchFilter;
    public SearchMode searchMode = SearchMode.DEFAULT;
    /** The searched region (min latitude, min longitude, max latitude, max longitude), or null. */
    public double[] bounds;
    /** The view the search's results are shown on, for its tracking. */
    public SearchViewIri viewIri;
    /** A delivery or pickup search's options, or null. */
    public PlatformFilterOptions platformOptions;

    public void setBounds(double[] bounds) {
        this.bounds = bounds;
    }

    /** The same search, not sent yet. */
    @Override
    public SearchRequest rebuild() {
        SearchRequest copy = new SearchRequest(location, page);
        copy.searchTerm = searchTerm;
        copy.searchContext = searchContext;
        copy.searchFilter = searchFilter;
        copy.searchMode = searchMode;
        copy.bounds = bounds;
        copy.viewIri = viewIri;
        copy.platformOptions = platformOptions;
        return copy;
    }

    @Override
    public String getRequestName() {
        return "search";
    }

    /** How the results are asked for; filters and sorts search in the default mode. */
    public enum SearchMode {
        DEFAULT
    }
}
