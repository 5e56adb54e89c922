package com.dalrolio.android.ui.activities.collections.search;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CollectionItemRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.bookmarks.BookmarksSortRequest;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import org.apache.http.client.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the user's bookmarks a page at a time in the sort picked (kept in the settings). Typing
 * suggests a search for the text; submitting it or picking the suggestion lists only the bookmarks
 * that match. A picked bookmark is added to the collection the search was opened for, and the search closes;
 * a refused add shows the request's error. A failed list shows the request's error, a
 * failed search the search error; either offers a retry.
 */
public class BookmarksSearchPresenterImpl implements BookmarksSearchContract.BookmarksSearchPresenter {
    private final BookmarksSearchContract.BookmarksSearchView view;
    private final BookmarksSortRequest request;
    private final ApplicationSettings settings;
    private final Collection collection;
    private final HttpClient httpClient;
    private final List<BookmarkItem> bookmarks = new ArrayList<>();
    private BookmarksSortRequest pending;
    private String text = "";
    private int total;

    public BookmarksSearchPresenterImpl(BookmarksSearchContract.BookmarksSearchView view,
            BookmarksSortRequest request, ApplicationSettings settings, Collection collection, HttpClient httpClient) {
        this.view = view;
        this.request = request;
        this.settings = settings;
        this.collection = collection;
        this.httpClient = httpClient;
    }

    @Override
    public void start() {
        view.focusSearch();
        load(0);
    }

    private void load(final int offset) {
        if (pending != null) {
            return;
        }
        view.hideError();
        if (offset == 0) {
            view.showPlaceholders();
        }
        pending = request.forPage(offset, new ResultApiRequest.ResultCallback<BookmarksSortRequest.Page>() {
            @Override
            public void onSuccess(ResultApiRequest<BookmarksSortRequest.Page> apiRequest,
                    BookmarksSortRequest.Page page) {
                pending = null;
                view.removePlaceholders();
                total = page.total;
                if (offset == 0) {
                    bookmarks.clear();
                    bookmarks.addAll(page.bookmarks);
                    view.showBookmarks(new ArrayList<>(bookmarks));
                } else {
                    bookmarks.addAll(page.bookmarks);
                    view.appendBookmarks(page.bookmarks, offset);
                }
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                pending = null;
                view.removePlaceholders();
                if (request.getQuery().isEmpty()) {
                    view.showError(e);
                } else {
                    view.showErrorMessage();
                }
            }
        });
        pending.execute();
    }

    private void search(String query) {
        view.clearSearchFocus();
        if (pending != null) {
            pending.cancel(true);
            pending = null;
        }
        view.showBookmarks(new ArrayList<BookmarkItem>());
        request.setQuery(query.trim());
        bookmarks.clear();
        total = 0;
        load(0);
    }

    @Override
    public void loadMore() {
        if (!view.isLoading() && bookmarks.size() < total) {
            load(bookmarks.size());
        }
    }

    @Override
    public void retry() {
        load(bookmarks.size());
    }

    @Override
    public void onSearchFocused() {
        if (!text.isEmpty()) {
            view.showSuggestions(Collections.singletonList(RichSearchSuggestion.forText(text)));
        }
    }

    @Override
    public void onSearchTextChanged(String text) {
        this.text = text;
        if (text.trim().isEmpty()) {
            search("");
        } else {
            onSearchFocused();
        }
    }

    @Override
    public void onSearchSubmitted(String text) {
        this.text = text;
        search(text);
    }

    @Override
    public void onSuggestionClicked(RichSearchSuggestion suggestion) {
        text = suggestion.getQuery();
        view.setSearchText(text);
        search(text);
    }

    @Override
    public void onSortTypeSelected(BookmarksSortType sortType) {
        if (sortType == request.getSortType()) {
            return;
        }
        request.setSortType(sortType);
        settings.setBookmarksSortType(sortType.ordinal());
        search(request.getQuery());
    }

    @Override
    public void onBookmarkClicked(BookmarkItem bookmark) {
        new CollectionItemRequest(httpClient, collection.getId(), bookmark.getBusiness().getId(), true,
                new ResultlessApiRequest.ResultlessCallback() {
                    @Override
                    public void onSuccess(ResultlessApiRequest apiRequest) {
                        // The collection's list, behind the search, loads again.
                        new ObjectDirtyEvent<>(bookmark.getBusiness(), "com.dalrolio.android.business.update")
                                .broadcast(AppData.instance());
                        view.finish();
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                        view.showError(e);
                    }
                }).execute();
    }

    @Override
    public void onBusinessUpdated(YelpBusiness business) {
        for (int i = 0; business != null && i < bookmarks.size(); i++) {
            if (business.getId().equals(bookmarks.get(i).getBusiness().getId())) {
                BookmarkItem item = new BookmarkItem(bookmarks.get(i).getBookmark(), business);
                bookmarks.set(i, item);
                view.updateBookmark(item, i);
            }
        }
    }
}
