package com.dalrolio.android.ui.activities.nearby;

/**
 * The search bar at the top of the nearby screen.
 */
public interface SearchBarContract {

    /**
     * What the search bar shows when the screen opens: the text of the search it continues, or
     * none, when the bar shows its hint.
     */
    class SearchHintData {
        private final String searchText;

        public SearchHintData(String searchText) {
            this.searchText = searchText;
        }

        public String getSearchText() {
            return searchText;
        }
    }
}
