package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link CollectionsViewModel}: its fields, Parcel forms. Edit CollectionsViewModel, not this file.
 */
public abstract class _CollectionsViewModel implements Parcelable {

    protected String mCollection;
    protected boolean mViewShown;
    protected boolean mIsTopLevel;

    protected _CollectionsViewModel() {
        super();
    }

    public boolean isTopLevel() {
        return mIsTopLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCollection);
        parcel.writeInt(mViewShown ? 1 : 0);
        parcel.writeInt(mIsTopLevel ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mCollection = (String) source.readValue(_CollectionsViewModel.class.getClassLoader());
        mViewShown = source.readInt() != 0;
        mIsTopLevel = source.readInt() != 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _CollectionsViewModel that = (_CollectionsViewModel) object;
        return Objects.equals(mCollection, that.mCollection)
                && mViewShown == that.mViewShown
                && mIsTopLevel == that.mIsTopLevel;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCollection, mViewShown, mIsTopLevel);
    }

}
