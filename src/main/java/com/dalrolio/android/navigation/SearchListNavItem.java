package com.dalrolio.android.navigation;

/**
 * The navigation entry of the search results list.
 */
public final class SearchListNavItem {
    private SearchListNavItem() {
    }
}
