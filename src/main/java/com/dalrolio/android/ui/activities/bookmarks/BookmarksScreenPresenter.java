package com.dalrolio.android.ui.activities.bookmarks;

import android.os.Bundle;

import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.model.app.BookmarksBundle;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.bookmarks.app.BookmarksParams;
import com.dalrolio.android.model.network.Collection;

/**
 * Shows the list first; the menu's toggle puts the map over it (back takes it away), its sort
 * takes the next order (kept in the settings) for the list and the map, and its search opens the
 * search of the one shown. A changed bookmark reloads both; a changed collection the list's
 * collections.
 */
public class BookmarksScreenPresenter implements BookmarksContract.BookmarksPresenter {
    private final BookmarksContract.BookmarksView view;
    private final BookmarksBundle bundle;
    private final ApplicationSettings settings;
    private BookmarksListContract.Presenter listPresenter;
    private BookmarksMapContract.MapPresenter mapPresenter;

    public BookmarksScreenPresenter(BookmarksContract.BookmarksView view, BookmarksParams params,
            ApplicationSettings settings) {
        this.view = view;
        this.bundle = params.bookmarksBundle;
        this.settings = settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void initialize() {
        view.showListFragment();
        if (bundle.getViewShown() == BookmarksBundle.ViewShown.MAP) {
            view.showMapFragment();
        }
    }

    @Override
    public void attachList(BookmarksListContract.Presenter listPresenter) {
        this.listPresenter = listPresenter;
    }

    @Override
    public void attachMap(BookmarksMapContract.MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
    }

    private boolean isMapShown() {
        return bundle.getViewShown() == BookmarksBundle.ViewShown.MAP;
    }

    @Override
    public void onOptionsMenuCreated() {
        if (isMapShown()) {
            view.showMapMenu(true);
        } else {
            view.showListMenu(false);
        }
    }

    @Override
    public void onSortClicked() {
        BookmarksSortType[] sortTypes = BookmarksSortType.values();
        BookmarksSortType next = sortTypes[(bundle.getSortType().ordinal() + 1) % sortTypes.length];
        bundle.setSortType(next);
        settings.setBookmarksSortType(next.ordinal());
        if (listPresenter != null) {
            listPresenter.onSortTypeSelected(next);
            view.refreshBookmarkList();
        }
        if (mapPresenter != null) {
            mapPresenter.onSortTypeSelected(next);
        }
    }

    @Override
    public void onSearchClicked() {
        if (isMapShown()) {
            if (mapPresenter != null) {
                mapPresenter.onSearchClicked();
            }
        } else if (listPresenter != null) {
            listPresenter.onSearchClicked();
        }
    }

    @Override
    public void onToggleClicked() {
        view.hideKeyboard();
        if (isMapShown()) {
            bundle.setViewShown(BookmarksBundle.ViewShown.LIST);
            view.hideMapFragment();
        } else {
            bundle.setViewShown(BookmarksBundle.ViewShown.MAP);
            view.showMapFragment();
        }
        view.refreshOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // Back takes the map off the list.
        bundle.setViewShown(BookmarksBundle.ViewShown.LIST);
    }

    @Override
    public void onBookmarksUpdated() {
        if (listPresenter != null) {
            listPresenter.reload();
        }
        if (mapPresenter != null) {
            mapPresenter.reload();
        }
    }

    @Override
    public void onCollectionAdded() {
        reloadCollections();
    }

    @Override
    public void onCollectionEdited() {
        reloadCollections();
    }

    @Override
    public void onCollectionDeleted(Collection collection) {
        reloadCollections();
    }

    private void reloadCollections() {
        if (listPresenter != null) {
            listPresenter.reloadCollections();
        }
    }
}
