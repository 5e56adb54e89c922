package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link UrlType}: its fields, Parcel forms. Edit UrlType, not this file.
 */
public abstract class _UrlType implements Parcelable {

    protected String mKey;
    protected String mAttr;
    protected int mWidth;
    protected int mHeight;

    protected _UrlType(String mKey, String mAttr, int mWidth, int mHeight) {
        this();
        this.mKey = mKey;
        this.mAttr = mAttr;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    protected _UrlType() {
        super();
    }

    public String getKey() {
        return mKey;
    }

    public String getAttr() {
        return mAttr;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getIdentifier() {
        return mKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mKey);
        parcel.writeValue(mAttr);
        parcel.writeInt(mWidth);
        parcel.writeInt(mHeight);
    }

    public void readFromParcel(Parcel in) {
        mKey = (String) in.readValue(_UrlType.class.getClassLoader());
        mAttr = (String) in.readValue(_UrlType.class.getClassLoader());
        mWidth = in.readInt();
        mHeight = in.readInt();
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
        return Objects.equals(mKey, that.mKey)
                && Objects.equals(mAttr, that.mAttr)
                && mWidth == that.mWidth
                && mHeight == that.mHeight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mKey, mAttr, mWidth, mHeight);
    }

}
