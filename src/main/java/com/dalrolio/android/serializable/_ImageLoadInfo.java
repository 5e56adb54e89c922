package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

/**
 * Generated base of {@link ImageLoadInfo}: its fields, Parcel forms. Edit ImageLoadInfo, not this file.
 */
public abstract class _ImageLoadInfo implements Parcelable {

    protected String mConnectionQuality;
    protected int mImageViewHeight;
    protected int mImageViewWidth;
    protected boolean mIsCacheHit;
    protected int mLayoutLatency;
    protected Date mLoadingTime;
    protected String mNewUrlType;
    protected String mOriginalUrlType;
    protected int mTotalBytes;

    protected _ImageLoadInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mConnectionQuality);
        parcel.writeInt(mImageViewHeight);
        parcel.writeInt(mImageViewWidth);
        parcel.writeInt(mIsCacheHit ? 1 : 0);
        parcel.writeInt(mLayoutLatency);
        parcel.writeValue(mLoadingTime);
        parcel.writeValue(mNewUrlType);
        parcel.writeValue(mOriginalUrlType);
        parcel.writeInt(mTotalBytes);
    }

    public void readFromParcel(Parcel source) {
        mConnectionQuality = (String) source.readValue(_ImageLoadInfo.class.getClassLoader());
        mImageViewHeight = source.readInt();
        mImageViewWidth = source.readInt();
        mIsCacheHit = source.readInt() != 0;
        mLayoutLatency = source.readInt();
        mLoadingTime = (Date) source.readValue(_ImageLoadInfo.class.getClassLoader());
        mNewUrlType = (String) source.readValue(_ImageLoadInfo.class.getClassLoader());
        mOriginalUrlType = (String) source.readValue(_ImageLoadInfo.class.getClassLoader());
        mTotalBytes = source.readInt();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _ImageLoadInfo that = (_ImageLoadInfo) object;
        return Objects.equals(mConnectionQuality, that.mConnectionQuality)
                && mImageViewHeight == that.mImageViewHeight
                && mImageViewWidth == that.mImageViewWidth
                && mIsCacheHit == that.mIsCacheHit
                && mLayoutLatency == that.mLayoutLatency
                && Objects.equals(mLoadingTime, that.mLoadingTime)
                && Objects.equals(mNewUrlType, that.mNewUrlType)
                && Objects.equals(mOriginalUrlType, that.mOriginalUrlType)
                && mTotalBytes == that.mTotalBytes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mConnectionQuality, mImageViewHeight, mImageViewWidth, mIsCacheHit, mLayoutLatency, mLoadingTime, mNewUrlType, mOriginalUrlType, mTotalBytes);
    }

}
