package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link ImageLoadInfo}: its fields, Parcel forms. Edit ImageLoadInfo, not this file.
 */
public abstract class _ImageLoadInfo implements Parcelable {

    protected String mConnectionQuality;
    protected UrlType mOriginalUrlType;
    protected UrlType mNewUrlType;
    protected boolean mIsCacheHit;
    protected int mImageViewWidth;
    protected int mImageViewHeight;
    protected int mLoadingTime;
    protected int mLayoutLatency;
    protected long mTotalBytes;

    protected _ImageLoadInfo(String mConnectionQuality, UrlType mOriginalUrlType, UrlType mNewUrlType, boolean mIsCacheHit, int mImageViewWidth, int mImageViewHeight, int mLoadingTime, int mLayoutLatency, long mTotalBytes) {
        this();
        this.mConnectionQuality = mConnectionQuality;
        this.mOriginalUrlType = mOriginalUrlType;
        this.mNewUrlType = mNewUrlType;
        this.mIsCacheHit = mIsCacheHit;
        this.mImageViewWidth = mImageViewWidth;
        this.mImageViewHeight = mImageViewHeight;
        this.mLoadingTime = mLoadingTime;
        this.mLayoutLatency = mLayoutLatency;
        this.mTotalBytes = mTotalBytes;
    }

    protected _ImageLoadInfo() {
        super();
    }

    public String getConnectionQuality() {
        return mConnectionQuality;
    }

    public UrlType getOriginalUrlType() {
        return mOriginalUrlType;
    }

    public UrlType getNewUrlType() {
        return mNewUrlType;
    }

    public boolean isCacheHit() {
        return mIsCacheHit;
    }

    public int getImageViewWidth() {
        return mImageViewWidth;
    }

    public int getImageViewHeight() {
        return mImageViewHeight;
    }

    public int getLoadingTime() {
        return mLoadingTime;
    }

    public int getLayoutLatency() {
        return mLayoutLatency;
    }

    public long getTotalBytes() {
        return mTotalBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mConnectionQuality);
        parcel.writeValue(mOriginalUrlType);
        parcel.writeValue(mNewUrlType);
        parcel.writeInt(mIsCacheHit ? 1 : 0);
        parcel.writeInt(mImageViewWidth);
        parcel.writeInt(mImageViewHeight);
        parcel.writeInt(mLoadingTime);
        parcel.writeInt(mLayoutLatency);
        parcel.writeLong(mTotalBytes);
    }

    public void readFromParcel(Parcel in) {
        mConnectionQuality = (String) in.readValue(_ImageLoadInfo.class.getClassLoader());
        mOriginalUrlType = (UrlType) in.readValue(_ImageLoadInfo.class.getClassLoader());
        mNewUrlType = (UrlType) in.readValue(_ImageLoadInfo.class.getClassLoader());
        mIsCacheHit = in.readInt() != 0;
        mImageViewWidth = in.readInt();
        mImageViewHeight = in.readInt();
        mLoadingTime = in.readInt();
        mLayoutLatency = in.readInt();
        mTotalBytes = in.readLong();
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
                && Objects.equals(mOriginalUrlType, that.mOriginalUrlType)
                && Objects.equals(mNewUrlType, that.mNewUrlType)
                && mIsCacheHit == that.mIsCacheHit
                && mImageViewWidth == that.mImageViewWidth
                && mImageViewHeight == that.mImageViewHeight
                && mLoadingTime == that.mLoadingTime
                && mLayoutLatency == that.mLayoutLatency
                && mTotalBytes == that.mTotalBytes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mConnectionQuality, mOriginalUrlType, mNewUrlType, mIsCacheHit, mImageViewWidth, mImageViewHeight, mLoadingTime, mLayoutLatency, mTotalBytes);
    }

}
