package com.dalrolio.android.ui.activities.bookmarks;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.List;

/**
 * The list of the user's bookmarks, a page at a time in the sort picked, under a header with the
 * user's collections and the search of the bookmarks.
 */
public interface BookmarksListContract {

    interface View {
        Iri getIri();

        void onRetry();

        void onCollectionAdded(Collection newCollection);

        void setBusinesses(List<BookmarkItem> businesses);

        void setCollections(List<Collection> collections);

        void animateHeaderOut();

        void showNoBookmarks();

        void setSuggestions(List<RichSearchSuggestion> suggestions);

        void resetSearch(String query);

        void showHeader();

        void hideHeader();

        void showSearch();

        void setSearchText(String searchQuery);

        void openBusiness(String businessId);

        void openCollection(Collection collection);

        void showDialog(YelpBusiness business);

        void showLoading();

        void hideLoading();

        void showError(ErrorType errorType, boolean allowRetry);

        void hideEmptyState();

        void showRefreshing();

        void hideRefreshing();

        void showPanelError(ErrorType errorType, boolean allowRetry);

        void showErrorType(ErrorType errorType);

        void showNewCollectionDialog();

        void onLoadMore();

        void scrollToTop();

        void refreshList();
    }

    interface Presenter {
        void start();

        void retry();

        void loadMore();

        void reload();

        void reloadCollections();

        void onSearchClicked();

        void onSortMenuClosed();

        void onSortTypeSelected(BookmarksSortType sortType);

        void onSearchTextChanged(String query);

        void onSearchSubmitted(String query);

        void onSearchFocused();

        void onSearchFocusLost();

        void onSuggestionClicked(RichSearchSuggestion suggestion);

        void onBookmarksRetry();

        void onCollectionsRetry();

        void onCollectionClicked(Collection collection);

        void onRefreshClicked();

        void onNewCollectionClicked();

        void onNewCollectionSaved(String collectionName, boolean makePublic);

        boolean onContextMenuItemSelected(int itemId, int index);

        void onBookmarksShown();

        void onBusinessClicked(YelpBusiness business);
    }
}
