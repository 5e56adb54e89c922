package com.dalrolio.android.ui.activities.bookmarks;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.bookmarks.BookmarksSortRequest;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.bookmarks.app.BookmarksParams;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Puts the user's bookmarks (the first page of bookmarks/list, in the sort picked) on the map;
 * the search box lists only those that match. A failed load shows the error panel with a retry.
 */
public class BookmarksMapPresenter implements BookmarksMapContract.MapPresenter {
    private final BookmarksContract.BookmarksPresenter parent;
    private final BookmarksMapContract.MapView view;
    private final BookmarksSortRequest request = new BookmarksSortRequest();
    private String text = "";

    public BookmarksMapPresenter(BookmarksContract.BookmarksPresenter parent, BookmarksMapContract.MapView view,
            BookmarksParams params) {
        this.parent = parent;
        this.view = view;
        request.setSortType(params.bookmarksBundle.getSortType());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        parent.attachMap(this);
        reload();
    }

    @Override
    public void reload() {
        request.forPage(0, new ResultApiRequest.ResultCallback<BookmarksSortRequest.Page>() {
            @Override
            public void onSuccess(ResultApiRequest<BookmarksSortRequest.Page> apiRequest,
                    BookmarksSortRequest.Page page) {
                if (page.bookmarks.isEmpty() && request.getQuery().isEmpty()) {
                    view.showEmptyState();
                    return;
                }
                List<YelpBusiness> businesses = new ArrayList<>();
                for (BookmarkItem bookmark : page.bookmarks) {
                    businesses.add(bookmark.getBusiness());
                }
                view.showBookmarks(businesses);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                view.showError(ErrorType.getTypeFromException(e), true);
            }
        }).execute();
    }

    @Override
    public void onSearchClicked() {
        view.showSearchBox();
    }

    @Override
    public void onSortTypeSelected(BookmarksSortType sortType) {
        request.setSortType(sortType);
        reload();
    }

    @Override
    public void onSearchTextChanged(String text) {
        this.text = text;
        if (!text.trim().isEmpty()) {
            view.showSuggestions(Collections.singletonList(RichSearchSuggestion.forText(text)));
        }
    }

    @Override
    public void onSearchSubmitted(String text) {
        this.text = text;
        view.resetSearch(null);
        request.setQuery(text.trim());
        reload();
    }

    @Override
    public void onSearchFocusLost() {
        if (text.trim().isEmpty()) {
            view.hideSearchBox();
        }
    }

    @Override
    public void onSuggestionClicked(RichSearchSuggestion suggestion) {
        text = suggestion.getQuery();
        view.resetSearch(text);
        request.setQuery(text.trim());
        reload();
    }

    @Override
    public void onBusinessClicked(YelpBusiness business) {
        // The screen opens the business by its id.
        view.openSearchResults(business.getId());
    }

    @Override
    public void onErrorRetryClicked() {
        reload();
    }
}
