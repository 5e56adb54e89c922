package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link MoreInfoBusinessSection}: its fields and Parcel form. Edit MoreInfoBusinessSection, not this file.
 */
public abstract class _MoreInfoBusinessSection implements Parcelable {

    protected String mBusinessId;

    protected _MoreInfoBusinessSection() {
        super();
    }

    protected _MoreInfoBusinessSection(String businessId) {
        this();
        mBusinessId = businessId;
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
        parcel.writeValue(mBusinessId);
    }

    public void readFromParcel(Parcel source) {
        mBusinessId = (String) source.readValue(_MoreInfoBusinessSection.class.getClassLoader());
    }
}
