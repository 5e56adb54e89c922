package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated base of {@link CollectionDetailsViewModelV2}: its fields and Parcel form. Edit CollectionDetailsViewModelV2, not this file.
 */
public abstract class _CollectionDetailsViewModelV2 implements Parcelable {

    protected List<YelpBusiness> businesses = new ArrayList<YelpBusiness>();
    protected Collection collection;
    protected boolean includePagination;
    protected BookmarksSortType sortType;
    protected CollectionDetailsViewModelV2.ViewShown viewShown;

    protected _CollectionDetailsViewModelV2() {
        super();
    }

    protected _CollectionDetailsViewModelV2(BookmarksSortType sortType, Collection collection, List<YelpBusiness> businesses,
                                            CollectionDetailsViewModelV2.ViewShown viewShown, boolean includePagination) {
        this();
        this.sortType = sortType;
        this.collection = collection;
        this.businesses = businesses;
        this.viewShown = viewShown;
        this.includePagination = includePagination;
    }

    public List<YelpBusiness> getBusinesses() {
        return businesses;
    }

    public Collection getCollection() {
        return collection;
    }

    public boolean isIncludePagination() {
        return includePagination;
    }

    public BookmarksSortType getSortType() {
        return sortType;
    }

    public CollectionDetailsViewModelV2.ViewShown getViewShown() {
        return viewShown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(businesses);
        parcel.writeParcelable(collection, flags);
        parcel.writeInt(includePagination ? 1 : 0);
        parcel.writeSerializable(sortType);
        parcel.writeSerializable(viewShown);
    }

    public void readFromParcel(Parcel in) {
        businesses = in.createTypedArrayList(YelpBusiness.CREATOR);
        collection = in.readParcelable(Collection.class.getClassLoader());
        includePagination = in.readInt() != 0;
        sortType = (BookmarksSortType) in.readSerializable();
        viewShown = (CollectionDetailsViewModelV2.ViewShown) in.readSerializable();
    }
}
