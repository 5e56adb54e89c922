package com.dalrolio.android.ui.util;

/**
 * What a search started from the search bar is for: finding places, or a business to contribute
 * to (a review, a photo).
 */
public enum SuggestionType {
    SEARCH,
    CONTRIBUTION
}
