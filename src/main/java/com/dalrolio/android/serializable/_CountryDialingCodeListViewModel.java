package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link CountryDialingCodeListViewModel}: its fields, Parcel forms. Edit CountryDialingCodeListViewModel, not this file.
 */
public abstract class _CountryDialingCodeListViewModel implements Parcelable {


    protected _CountryDialingCodeListViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public void readParcel(Parcel source) {
    }
}
