package com.dalrolio.android.ui.activities.collections.search;

import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.List;

/**
 * The search of the user's bookmarks: the view shows the bookmarks, suggestions for the text typed,
 * placeholder rows while a first page loads and an error row; the presenter loads and searches.
 */
public interface BookmarksSearchContract {

    interface BookmarksSearchView {
        void showSuggestions(List<RichSearchSuggestion> list);

        void showBookmarks(List<BookmarkItem> list);

        void appendBookmarks(List<BookmarkItem> list, int position);

        void focusSearch();

        boolean isLoading();

        void openBusiness(String businessId);

        void setSearchText(String query);

        void clearSearchFocus();

        void updateBookmark(BookmarkItem item, int index);

        void showPlaceholders();

        void removePlaceholders();

        void showError(Throwable error);

        void showErrorMessage();

        void hideError();

        void finish();
    }

    interface BookmarksSearchPresenter {
        void start();

        void loadMore();

        void retry();

        void onSearchFocused();

        void onSearchTextChanged(String text);

        void onSearchSubmitted(String text);

        void onSuggestionClicked(RichSearchSuggestion suggestion);

        void onSortTypeSelected(BookmarksSortType sortType);

        void onBookmarkClicked(BookmarkItem bookmark);

        void onBusinessUpdated(YelpBusiness business);
    }
}
