package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Generated base of {@link CartDetails}: its fields and Parcel form. Edit CartDetails, not this file.
 */
public abstract class _CartDetails implements Parcelable {

    protected String mId;
    protected List<CartLineItem> mItems;

    protected _CartDetails() {
        super();
    }

    public String getId() {
        return mId;
    }

    public List<CartLineItem> getItems() {
        return mItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mItems);
    }

    public void readFromParcel(Parcel source) {
        mId = (String) source.readValue(_CartDetails.class.getClassLoader());
        mItems = (List<CartLineItem>) source.readValue(_CartDetails.class.getClassLoader());
    }
}
