package com.dalrolio.android.model.app;

/**
 * What an intent opens the nearby screen with: the text of a search to show in its search bar, or
 * none.
 */
public class NearbyParams {
    private final String searchText;

    public NearbyParams(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
