package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link BranchLinkParams}: its fields, Parcel forms. Edit BranchLinkParams, not this file.
 */
public abstract class _BranchLinkParams implements Parcelable {

    protected String mLink;

    protected _BranchLinkParams() {
        super();
    }

    public String getLink() {
        return mLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLink);
    }

    public void readFromParcel(Parcel source) {
        mLink = (String) source.readValue(_BranchLinkParams.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _BranchLinkParams that = (_BranchLinkParams) object;
        return Objects.equals(mLink, that.mLink);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLink);
    }

}
