package com.dalrolio.android.ui.activities.bookmarks;

import android.view.View;

import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.List;

/** The user's bookmarks on a map, with the search of them over it. */
public interface BookmarksMapContract {

    interface MapView {
        void showBookmarks(List<YelpBusiness> businesses);

        void showSuggestions(List<RichSearchSuggestion> suggestions);

        void resetSearch(String text);

        void setSearchText(String text);

        void openSearchResults(String query);

        void showError(ErrorType errorType, boolean showRetryButton);

        void showEmptyState();

        void onRetry();

        void showSearchBox();

        void hideSearchBox();

        void showSearchBoxImmediately();

        void showMapOverlay(View mapOverlay);

        void hideMapOverlay(View mapOverlay);
    }

    interface MapPresenter extends BasePresenter {
        void start();

        void reload();

        void onSearchClicked();

        void onSortTypeSelected(BookmarksSortType sortType);

        void onSearchTextChanged(String text);

        void onSearchSubmitted(String text);

        void onSearchFocusLost();

        void onSuggestionClicked(RichSearchSuggestion suggestion);

        void onBusinessClicked(YelpBusiness business);

        void onErrorRetryClicked();
    }
}
