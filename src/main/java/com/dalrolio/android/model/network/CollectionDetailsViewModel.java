/*
 * Gathers the state of a collection details screen: the collection, the items loaded so far, the
 * sort type, the view shown and the counts used for paging. loadCollection appends a page of
 * items, records the page size and takes the total from the collection's size. hasMore and the
 * count methods then work from those numbers. Parceling goes through CollectionDetailsBase, and
 * copyFrom uses a Parcel to copy another instance's base fields into this one. CREATOR only reads
 * from a Parcel; there is no JSON parser.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

/**
 * Model to aggregate all the data needed to support the Collection Details View.
 *
 */
public final class CollectionDetailsViewModel extends CollectionDetailsBase implements BundleSaveable {

    public static final Parcelable.Creator<CollectionDetailsViewModel> CREATOR = new Parcelable.Creator<CollectionDetailsViewModel>() {
        public CollectionDetailsViewModel createFromParcel(Parcel in) {
            final CollectionDetailsViewModel collectionDetails = new CollectionDetailsViewModel();
            collectionDetails.readFromParcel(in);
            return collectionDetails;
        }

        public CollectionDetailsViewModel[] newArray(int size) {
            return new CollectionDetailsViewModel[size];
        }
    };

    public enum ViewShown {

        LIST("list"),
        MAP("map");

        public String apiString;

        ViewShown(String viewShown) {
            apiString = viewShown;
        }

        public static ViewShown fromApiString(String api) {
            for (ViewShown viewShown : ViewShown.values()) {
                if (viewShown.apiString.equals(api)) {
                    return viewShown;
                }
            }
            return null;
        }
    }

    public enum BookmarkAction {
        SAVE,
        UNSAVE,
        ADDED_TO_COLLECTION,
        REMOVED_FROM_COLLECTION
    }

    /**
     * Set by the constructor. copyFrom reads only the base class's fields, so this object's title
     * and closedByBack keep their values.
     */
    public String title;
    /** Whether the list was left by back (not kept in the saved state). */
    public boolean closedByBack;

    public CollectionDetailsViewModel(Collection collection, ViewShown viewShown, boolean isOnline,
                                      BookmarksSortType bookmarksSortType, String title) {
        // Starts with an empty, mutable item list, so loadCollection can append to it.
        super(bookmarksSortType, collection, new ArrayList<CollectionItem>(), viewShown, isOnline);
        this.title = title;
    }

    private CollectionDetailsViewModel() {
    }

    @Override
    public void saveToBundle(Bundle toSave) {
        // Nothing is saved.
    }

    @Override
    public int getAvailableCount() {
        // availableCount can be -1, which hasMore treats as an unknown total. Here it is clamped
        // so callers never see a negative value.
        return Math.max(0, availableCount);
    }

    /**
     * Utility method to set all the data to another CollectionDetail object. The data is copied
     * through a parcel.
     *
     * @param collectionDetails The object to copy from
     */
    public void copyFrom(CollectionDetailsViewModel collectionDetails) {
        Parcel p = Parcel.obtain();
        collectionDetails.writeToParcel(p, 0);
        // Rewinds the parcel to its start after writing, so the read begins at the first field
        // written. recycle then returns the parcel to the pool.
        p.setDataPosition(0);
        super.readFromParcel(p);
        p.recycle();
    }

    /** Whether a link opened the collection (the constructor's third value). */
    public boolean isDeeplink() {
        return isOnline();
    }

    public boolean isMyBookmarks() {
        // collection must be non-null when this is called.
        return collection.getCollectionKind() == Collection.CollectionKind.MY_BOOKMARKS;
    }

    public int getItemCount() {
        return items.size();
    }

    public int getCountAfter(int addedCount, int removedCount) {
        // The result is never below 1. For example, 2 items with 0 added and 3 removed gives
        // max(-1, 1) = 1.
        return Math.max(items.size() + addedCount - removedCount, 1);
    }

    public int getNewItemCount() {
        // Subtracts the size of the last loaded page. For example, 20 items after a page of 5
        // gives 15.
        return items.size() - newItemCount;
    }

    public boolean hasMore() {
        // For example, 20 of 50 gives true. A total of -1 always gives true.
        return items.size() < availableCount || availableCount == -1;
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Appends to the current items rather than replacing them. newItemCount becomes the size of
     * this page.
     */
    public void loadCollection(final Collection collection, final List<CollectionItem> collectionItems) {
        this.collection = collection;
        availableCount = collection.getSize();
        items.addAll(collectionItems);
        newItemCount = collectionItems.size();
    }

    /**
     * Changing the sort empties the items and resets newItemCount, so the next load starts a fresh
     * list. availableCount keeps its value.
     */
    public void setSortType(BookmarksSortType sortType) {
        this.sortType = sortType;
        newItemCount = 0;
        clearItems();
    }

    public void setViewShown(final ViewShown viewShown) {
        this.viewShown = viewShown;
    }
}
