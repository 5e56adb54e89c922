package com.dalrolio.android.model.collections.app;

/**
 * What the collections screen was opened for: showBookmarks when the drawer's "my bookmarks"
 * opened it, to go on to the user's bookmarks collection.
 */
public class CollectionsParams {
    public boolean showBookmarks;

    public CollectionsParams(boolean showBookmarks) {
        this.showBookmarks = showBookmarks;
    }
}
