package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link BranchLinkParams}: its fields, Parcel forms. Edit BranchLinkParams, not this file.
 */
public abstract class _BranchLinkParams implements Parcelable {

    protected String mLink;
    protected String mTitle;
    protected String mDescription;
    protected String mImageUrl;

    protected _BranchLinkParams(String mLink, String mTitle, String mDescription, String mImageUrl) {
        this();
        this.mLink = mLink;
        this.mTitle = mTitle;
        this.mDescription = mDescription;
        this.mImageUrl = mImageUrl;
    }

    protected _BranchLinkParams() {
        super();
    }

    public String getLink() {
        return mLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLink);
        parcel.writeValue(mTitle);
        parcel.writeValue(mDescription);
        parcel.writeValue(mImageUrl);
    }

    public void readFromParcel(Parcel in) {
        mLink = (String) in.readValue(_BranchLinkParams.class.getClassLoader());
        mTitle = (String) in.readValue(_BranchLinkParams.class.getClassLoader());
        mDescription = (String) in.readValue(_BranchLinkParams.class.getClassLoader());
        mImageUrl = (String) in.readValue(_BranchLinkParams.class.getClassLoader());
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
        return Objects.equals(mLink, that.mLink)
                && Objects.equals(mTitle, that.mTitle)
                && Objects.equals(mDescription, that.mDescription)
                && Objects.equals(mImageUrl, that.mImageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLink, mTitle, mDescription, mImageUrl);
    }

}
