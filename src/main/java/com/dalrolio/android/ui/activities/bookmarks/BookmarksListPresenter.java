package com.dalrolio.android.ui.activities.bookmarks;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CollectionCreateRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.UserCollectionsListRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.bookmarks.BookmarksSortRequest;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.bookmarks.app.BookmarksParams;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.serializable.YelpBusiness;

import org.apache.http.client.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the user's collections (collections/user) for the header and the bookmarks a page at a
 * time (bookmarks/list) in the sort picked, kept in the settings; typing suggests a search for the
 * text, submitting it or picking the suggestion lists the bookmarks that match. A failed page
 * shows the list's error row, failed collections the header's error; both retry. No collections
 * offer a new one (collection/create).
 */
public class BookmarksListPresenter implements BookmarksListContract.Presenter {
    private final BookmarksContract.BookmarksPresenter parent;
    private final BookmarksListContract.View view;
    private final BookmarksSortRequest request;
    private final ApplicationSettings settings;
    private final HttpClient httpClient;
    private final List<BookmarkItem> bookmarks = new ArrayList<>();
    private final List<Collection> collections = new ArrayList<>();
    private BookmarksSortRequest pending;
    private String text = "";
    private int total;

    public BookmarksListPresenter(BookmarksContract.BookmarksPresenter parent, BookmarksListContract.View view,
            BookmarksParams params, ApplicationSettings settings, HttpClient httpClient) {
        this.parent = parent;
        this.view = view;
        this.settings = settings;
        this.httpClient = httpClient;
        this.request = new BookmarksSortRequest();
        this.request.setSortType(params.bookmarksBundle.getSortType());
    }

    @Override
    public void start() {
        parent.attachList(this);
        view.showLoading();
        reloadCollections();
        load(0);
    }

    private void load(final int offset) {
        if (pending != null) {
            return;
        }
        if (offset > 0) {
            view.showRefreshing();
        }
        pending = request.forPage(offset, new ResultApiRequest.ResultCallback<BookmarksSortRequest.Page>() {
            @Override
            public void onSuccess(ResultApiRequest<BookmarksSortRequest.Page> apiRequest,
                    BookmarksSortRequest.Page page) {
                pending = null;
                view.hideLoading();
                view.hideRefreshing();
                if (offset == 0) {
                    bookmarks.clear();
                }
                bookmarks.addAll(page.bookmarks);
                total = page.total;
                if (bookmarks.isEmpty() && request.getQuery().isEmpty()) {
                    view.showNoBookmarks();
                } else {
                    view.setBusinesses(new ArrayList<>(bookmarks));
                }
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                pending = null;
                view.hideLoading();
                view.hideRefreshing();
                view.showPanelError(ErrorType.getTypeFromException(e), true);
            }
        });
        pending.execute();
    }

    @Override
    public void reloadCollections() {
        new UserCollectionsListRequest(httpClient, new ResultApiRequest.ResultCallback<List<Collection>>() {
            @Override
            public void onSuccess(ResultApiRequest<List<Collection>> apiRequest, List<Collection> result) {
                collections.clear();
                collections.addAll(result);
                if (collections.isEmpty()) {
                    view.showError(ErrorType.NO_COLLECTIONS, false);
                } else {
                    view.hideEmptyState();
                    view.setCollections(new ArrayList<>(collections));
                }
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                view.showError(ErrorType.getTypeFromException(e), true);
            }
        }).execute();
    }

    @Override
    public void reload() {
        if (pending != null) {
            pending.cancel(true);
            pending = null;
        }
        load(0);
    }

    @Override
    public void retry() {
        load(bookmarks.size());
    }

    @Override
    public void loadMore() {
        if (bookmarks.size() < total) {
            load(bookmarks.size());
        }
    }

    @Override
    public void onBookmarksShown() {
        // A listed search keeps its field open, with the text searched.
        if (!request.getQuery().isEmpty()) {
            view.showSearch();
        }
    }

    @Override
    public void onSearchClicked() {
        view.showHeader();
    }

    @Override
    public void onSortMenuClosed() {
        AppData.logEvent(EventIri.BookmarksSort);
    }

    @Override
    public void onSortTypeSelected(BookmarksSortType sortType) {
        if (sortType == request.getSortType()) {
            return;
        }
        request.setSortType(sortType);
        settings.setBookmarksSortType(sortType.ordinal());
        reload();
    }

    private void search(String query) {
        request.setQuery(query.trim());
        reload();
    }

    @Override
    public void onSearchTextChanged(String query) {
        text = query;
        if (text.trim().isEmpty()) {
            if (!request.getQuery().isEmpty()) {
                search("");
            }
        } else {
            onSearchFocused();
        }
    }

    @Override
    public void onSearchSubmitted(String query) {
        text = query;
        view.resetSearch(null);
        search(query);
    }

    @Override
    public void onSearchFocused() {
        if (!text.trim().isEmpty()) {
            view.setSuggestions(Collections.singletonList(RichSearchSuggestion.forText(text)));
        }
    }

    @Override
    public void onSearchFocusLost() {
        if (text.trim().isEmpty()) {
            view.hideHeader();
        }
    }

    @Override
    public void onSuggestionClicked(RichSearchSuggestion suggestion) {
        text = suggestion.getQuery();
        view.resetSearch(text);
        search(text);
    }

    @Override
    public void onBookmarksRetry() {
        retry();
    }

    @Override
    public void onCollectionsRetry() {
        view.hideEmptyState();
        reloadCollections();
    }

    @Override
    public void onCollectionClicked(Collection collection) {
        view.openCollection(collection);
    }

    @Override
    public void onRefreshClicked() {
        reload();
    }

    @Override
    public void onNewCollectionClicked() {
        view.showNewCollectionDialog();
    }

    @Override
    public void onNewCollectionSaved(String collectionName, boolean makePublic) {
        new CollectionCreateRequest(httpClient, collectionName, makePublic,
                new ResultApiRequest.ResultCallback<Collection>() {
                    @Override
                    public void onSuccess(ResultApiRequest<Collection> apiRequest, Collection collection) {
                        collections.add(0, collection);
                        view.hideEmptyState();
                        view.setCollections(new ArrayList<>(collections));
                        view.onCollectionAdded(collection);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                        view.showErrorType(ErrorType.getTypeFromException(e));
                    }
                }).execute();
    }

    @Override
    public boolean onContextMenuItemSelected(int itemId, int index) {
        if (itemId != R.id.add_to_collection || index < 0 || index >= bookmarks.size()) {
            return false;
        }
        view.showDialog(bookmarks.get(index).getBusiness());
        return true;
    }

    @Override
    public void onBusinessClicked(YelpBusiness business) {
        view.openBusiness(business.getId());
    }
}
