package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link MoreInfoTextSection}: its fields and Parcel form. Edit MoreInfoTextSection, not this file.
 */
public abstract class _MoreInfoTextSection implements Parcelable {

    protected String mAlias;
    protected String mBusinessId;

    protected _MoreInfoTextSection() {
        super();
    }

    protected _MoreInfoTextSection(String alias, String businessId) {
        this();
        mAlias = alias;
        mBusinessId = businessId;
    }

    public String getAlias() {
        return mAlias;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAlias);
        parcel.writeValue(mBusinessId);
    }

    public void readFromParcel(Parcel source) {
        mAlias = (String) source.readValue(_MoreInfoTextSection.class.getClassLoader());
        mBusinessId = (String) source.readValue(_MoreInfoTextSection.class.getClassLoader());
    }
}
