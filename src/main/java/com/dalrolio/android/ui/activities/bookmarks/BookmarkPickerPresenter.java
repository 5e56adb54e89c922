package com.dalrolio.android.ui.activities.bookmarks;

import android.os.Bundle;

import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.bookmarks.BookmarksSortRequest;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.AddToCollectionViewModel;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.serializable.YelpBookmark;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the user's bookmarks (bookmarks/list, a page at a time, in the sort picked and kept in the
 * settings), leaving out the businesses the collection holds; a search lists those that match,
 * and the searches made are suggested again. A tapped bookmark is picked and marked (tapped again, no longer);
 * done hands back the ids of the businesses picked, back asks first whether to drop them.
 */
public class BookmarkPickerPresenter implements AddToCollectionContract.AddToCollectionPresenter {
    private final AddToCollectionContract.BookmarkPickerView view;
    private final AddToCollectionViewModel model;
    private final ApplicationSettings settings;
    private final BookmarksSortRequest request = new BookmarksSortRequest();
    private final List<BookmarkItem> bookmarks = new ArrayList<>();
    private final Set<String> picked = new LinkedHashSet<>();
    private final List<String> searches = new ArrayList<>();
    private BookmarksSortRequest pending;
    private int offset;
    private int total;

    public BookmarkPickerPresenter(AddToCollectionContract.BookmarkPickerView view, AddToCollectionViewModel model,
            ApplicationSettings settings) {
        this.view = view;
        this.model = model;
        this.settings = settings;
        request.setSortType(model.getSortType());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        load(0);
    }

    private void load(final int from) {
        if (pending != null) {
            return;
        }
        if (from == 0) {
            view.enableLoading();
        }
        pending = request.forPage(from, new ResultApiRequest.ResultCallback<BookmarksSortRequest.Page>() {
            @Override
            public void onSuccess(ResultApiRequest<BookmarksSortRequest.Page> apiRequest,
                    BookmarksSortRequest.Page page) {
                pending = null;
                view.disableLoading();
                if (from == 0) {
                    bookmarks.clear();
                }
                offset = from + page.bookmarks.size();
                total = page.total;
                for (BookmarkItem bookmark : page.bookmarks) {
                    if (!model.getExcludedBusinessIds().contains(bookmark.getBusiness().getId())) {
                        bookmarks.add(bookmark);
                    }
                }
                view.showBookmarks(shown());
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                pending = null;
                view.disableLoading();
                view.populateError(ErrorType.getTypeFromException(e));
            }
        });
        pending.execute();
    }

    private void reload() {
        if (pending != null) {
            pending.cancel(true);
            pending = null;
        }
        load(0);
    }

    @Override
    public void loadMore() {
        if (offset < total) {
            load(offset);
        }
    }

    @Override
    public void onSearchFocused() {
        if (!searches.isEmpty()) {
            view.showSuggestions(new ArrayList<>(searches));
        }
    }

    @Override
    public void search(String query) {
        String text = query.trim();
        if (!text.isEmpty() && !searches.contains(text)) {
            searches.add(text);
        }
        request.setQuery(text);
        reload();
    }

    @Override
    public void onSortReset() {
        // The sort menu takes the suggestions away.
        view.showSuggestions(Collections.<String>emptyList());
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

    @Override
    public void onBookmarkClicked(BookmarkItem bookmark) {
        String id = bookmark.getBusiness().getId();
        if (!picked.remove(id)) {
            picked.add(id);
        }
        view.showBookmarks(shown());
    }

    /** The bookmarks listed, those picked as {@link PickedBookmark}s, which the list marks. */
    private List<BookmarkItem> shown() {
        List<BookmarkItem> shown = new ArrayList<>();
        for (BookmarkItem bookmark : bookmarks) {
            shown.add(picked.contains(bookmark.getBusiness().getId())
                    ? new PickedBookmark(bookmark.getBookmark(), bookmark.getBusiness()) : bookmark);
        }
        return shown;
    }

    /** A bookmark the user picked. */
    static final class PickedBookmark extends BookmarkItem {
        PickedBookmark(YelpBookmark bookmark, YelpBusiness business) {
            super(bookmark, business);
        }
    }

    @Override
    public void onDoneClicked() {
        view.finishWithResult(new ArrayList<>(picked));
    }

    @Override
    public void onBackPressed() {
        if (picked.isEmpty()) {
            view.finish();
        } else {
            view.showUnsavedChangesDialog();
        }
    }
}
