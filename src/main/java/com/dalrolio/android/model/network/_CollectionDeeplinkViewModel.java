package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link CollectionDeeplinkViewModel}: its fields and Parcel form. Edit CollectionDeeplinkViewModel, not this file.
 */
public abstract class _CollectionDeeplinkViewModel implements Parcelable {

    protected Collection collection;
    protected String collectionId;

    protected _CollectionDeeplinkViewModel() {
        super();
    }

    protected _CollectionDeeplinkViewModel(Collection collection, String collectionId) {
        this();
        this.collection = collection;
        this.collectionId = collectionId;
    }

    public Collection getCollection() {
        return collection;
    }

    public String getCollectionId() {
        return collectionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(collection, flags);
        parcel.writeString(collectionId);
    }

    public void readFromParcel(Parcel in) {
        collection = in.readParcelable(Collection.class.getClassLoader());
        collectionId = in.readString();
    }
}
