package com.dalrolio.android.model.network;

import com.dalrolio.android.model.enums.SearchResponseFoldability;

import java.util.List;

/**
 * What a search returns to its screens: the results, where they were searched, the filters and
 * sections offered with them.
 */
public interface SearchResponse {

    List<BusinessSearchResult> getResults();

    List<Location> getLocations();

    Location getLocation();

    SearchResponseFoldability getFoldability();

    boolean isRestaurantExperience();

    int getPosition();

    String getQuery();

    List<SearchFilter> getFilters();

    List<SearchFilter> getAttachments();

    int getTotalResults();

    List<SearchSection> getSections();

    List<SearchSeparator> getSeparators();

    /**
     * Replaces actions, attributes, carousel items and business of every result of the updated
     * business.
     */
    void updateBusiness(BusinessUpdate update);

    void clearCachedResults();

    boolean isCached();
}
