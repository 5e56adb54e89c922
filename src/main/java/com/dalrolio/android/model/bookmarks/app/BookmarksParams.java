package com.dalrolio.android.model.bookmarks.app;

import android.os.Bundle;

import com.dalrolio.android.model.app.BookmarksBundle;
import com.dalrolio.android.model.app.BookmarksSortType;

/**
 * What the bookmarks screen and its list and map start from: the sort and the view (list or map)
 * given. Nothing of the screen's state is saved, so a recreated screen starts the same way.
 */
public class BookmarksParams {
    public final BookmarksBundle bookmarksBundle;

    private BookmarksParams(BookmarksBundle bookmarksBundle) {
        this.bookmarksBundle = bookmarksBundle;
    }

    public static BookmarksParams create(Bundle savedInstanceState, BookmarksSortType sortType,
            BookmarksBundle.ViewShown viewShown) {
        BookmarksBundle bundle = new BookmarksBundle();
        bundle.setSortType(sortType);
        bundle.setViewShown(viewShown);
        return new BookmarksParams(bundle);
    }

    /** The same as {@link #create}, under the name the list and map call it by. */
    public static BookmarksParams fromBundle(Bundle savedInstanceState, BookmarksSortType sortType,
            BookmarksBundle.ViewShown viewShown) {
        return create(savedInstanceState, sortType, viewShown);
    }
}
