package com.dalrolio.android.search.analytics;

import com.dalrolio.android.analytics.AnalyticCategory;
import com.dalrolio.android.analytics.iris.Iri;

/**
 * The search screens' page views: the search bar's overlay, the results map, the map with its list
 * and the filters.
 */
public enum SearchViewIri implements Iri {
    SearchFilter("search/filters"),
    SearchMap("search/map"),
    SearchMapList("search/map_list"),
    SearchOverlay("search/overlay");

    private final String mIri;

    SearchViewIri(String iri) {
        mIri = iri;
    }

    @Override
    public AnalyticCategory getCategory() {
        return AnalyticCategory.VIEW;
    }

    @Override
    public String getIriName() {
        return mIri;
    }
}
