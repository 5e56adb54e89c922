package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.collections.app.CollectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated base of {@link CollectionDetailsViewModel}: its fields and Parcel form. Edit CollectionDetailsViewModel, not this file.
 */
public abstract class CollectionDetailsBase implements Parcelable {

    protected int availableCount;
    protected Collection collection;
    protected boolean isOnline;
    protected List<CollectionItem> items = new ArrayList<CollectionItem>();
    protected int newItemCount;
    protected BookmarksSortType sortType;
    protected CollectionDetailsViewModel.ViewShown viewShown;

    protected CollectionDetailsBase() {
        super();
    }

    protected CollectionDetailsBase(BookmarksSortType sortType, Collection collection, List<CollectionItem> items,
                                    CollectionDetailsViewModel.ViewShown viewShown, boolean isOnline) {
        this();
        this.sortType = sortType;
        this.collection = collection;
        this.items = items;
        this.viewShown = viewShown;
        this.isOnline = isOnline;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public Collection getCollection() {
        return collection;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public List<CollectionItem> getItems() {
        return items;
    }

    public BookmarksSortType getSortType() {
        return sortType;
    }

    public CollectionDetailsViewModel.ViewShown getViewShown() {
        return viewShown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(availableCount);
        parcel.writeParcelable(collection, flags);
        parcel.writeInt(isOnline ? 1 : 0);
        parcel.writeTypedList(items);
        parcel.writeInt(newItemCount);
        parcel.writeSerializable(sortType);
        parcel.writeSerializable(viewShown);
    }

    public void readFromParcel(Parcel in) {
        availableCount = in.readInt();
        collection = in.readParcelable(Collection.class.getClassLoader());
        isOnline = in.readInt() != 0;
        items = in.createTypedArrayList(CollectionItem.CREATOR);
        newItemCount = in.readInt();
        sortType = (BookmarksSortType) in.readSerializable();
        viewShown = (CollectionDetailsViewModel.ViewShown) in.readSerializable();
    }
}
