package com.dalrolio.android.ui.activities.bookmarks;

import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.mvp.BasePresenter;

/**
 * The user's bookmarks screen: its menu switches between the list of bookmarks (with the user's
 * collections over it) and the map of them, sorts them and opens the search; the list and the map
 * each have their own presenter, which this screen's presenter reaches.
 */
public interface BookmarksContract {

    interface BookmarksView {
        void showListMenu(boolean showBookmarkIcon);

        void showMapMenu(boolean showBookmarkIcon);

        void refreshOptionsMenu();

        void showListFragment();

        void showMapFragment();

        void hideMapFragment();

        void hideKeyboard();

        void refreshBookmarkList();

        BookmarksPresenter getPresenter();
    }

    interface BookmarksPresenter extends BasePresenter {
        void initialize();

        void onOptionsMenuCreated();

        void onSortClicked();

        void onSearchClicked();

        void onToggleClicked();

        void onBackPressed();

        void onBookmarksUpdated();

        void onCollectionAdded();

        void onCollectionEdited();

        void onCollectionDeleted(Collection collection);

        void attachList(BookmarksListContract.Presenter listPresenter);

        void attachMap(BookmarksMapContract.MapPresenter mapPresenter);
    }
}
