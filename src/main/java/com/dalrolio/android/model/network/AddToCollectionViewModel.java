package com.dalrolio.android.model.network;

import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.collections.app.CollectionItem;

import java.util.List;

/**
 * What the add-to-collection dialog is opened with: the business to save, the user's collections
 * when the caller already has them (null: the dialog loads them), and the screen it was opened from.
 * The bookmark picker's: the sort it lists them in and the businesses it leaves out.
 */
public class AddToCollectionViewModel {
    private final CollectionItem collectionItem;
    private final List<Collection> collections;
    private final String source;

    public AddToCollectionViewModel(CollectionItem collectionItem, List<Collection> collections, String source) {
        this.collectionItem = collectionItem;
        this.collections = collections;
        this.source = source;
    }

    public CollectionItem getCollectionItem() {
        return collectionItem;
    }

    public List<Collection> getCollections() {
        return collections;
    }

    public String getSource() {
        return source;
    }

    private BookmarksSortType sortType;
    private List<String> excludedBusinessIds;

    public AddToCollectionViewModel(BookmarksSortType sortType, List<String> excludedBusinessIds) {
        this(null, null, null);
        this.sortType = sortType;
        this.excludedBusinessIds = excludedBusinessIds;
    }

    public BookmarksSortType getSortType() {
        return sortType;
    }

    public List<String> getExcludedBusinessIds() {
        return excludedBusinessIds;
    }
}
