package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link BookmarkItem}: its fields, Parcel forms. Edit BookmarkItem, not this file.
 */
public abstract class _BookmarkItem implements Parcelable {

    protected YelpBookmark mBookmark;
    protected YelpBusiness mBusiness;

    protected _BookmarkItem(YelpBookmark mBookmark, YelpBusiness mBusiness) {
        this();
        this.mBookmark = mBookmark;
        this.mBusiness = mBusiness;
    }

    protected _BookmarkItem() {
        super();
    }

    public YelpBookmark getBookmark() {
        return mBookmark;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBookmark);
        parcel.writeValue(mBusiness);
    }

    public void readFromParcel(Parcel in) {
        mBookmark = (YelpBookmark) in.readValue(_BookmarkItem.class.getClassLoader());
        mBusiness = (YelpBusiness) in.readValue(_BookmarkItem.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _BookmarkItem that = (_BookmarkItem) object;
        return Objects.equals(mBookmark, that.mBookmark)
                && Objects.equals(mBusiness, that.mBusiness);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBookmark, mBusiness);
    }

}
