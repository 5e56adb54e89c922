package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link UrlType}: its fields, Parcel forms. Edit UrlType, not this file.
 */
public abstract class _UrlType implements Parcelable {

    protected int mHeight;
    protected int mWidth;

    protected _UrlType() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mHeight);
        parcel.writeInt(mWidth);
    }

    public void readFromParcel(Parcel source) {
        mHeight = source.readInt();
        mWidth = source.readInt();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _UrlType that = (_UrlType) object;
        return mHeight == that.mHeight
                && mWidth == that.mWidth;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mHeight, mWidth);
    }

}
