package com.dalrolio.android.model.nearby.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link NearbyResultContainer}: its fields and Parcel form. Edit
 * NearbyResultContainer, not this file.
 */
public abstract class BaseResult implements Parcelable {

    protected Parcelable mResult;
    protected NearbyResultContainer.ItemType mItemType;

    protected BaseResult() {
        super();
    }

    public Parcelable getResult() {
        return mResult;
    }

    public NearbyResultContainer.ItemType getItemType() {
        return mItemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mResult, flags);
        parcel.writeValue(mItemType == null ? null : mItemType.name());
    }

    public void readFromParcel(Parcel source) {
        mResult = source.readParcelable(BaseResult.class.getClassLoader());
        String itemType = (String) source.readValue(String.class.getClassLoader());
        mItemType = itemType == null ? null : NearbyResultContainer.ItemType.valueOf(itemType);
    }
}
