package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

/**
 * Generated base of {@link YelpAnnouncement}: its fields, Parcel forms. Edit YelpAnnouncement, not this file.
 */
public abstract class _YelpAnnouncement implements Parcelable {

    protected Date mDateModified;
    protected String mId;
    protected String mText;
    protected String mTitle;
    protected String mTypeString;

    protected _YelpAnnouncement() {
        super();
    }

    public Date getDateModified() {
        return mDateModified;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getId() {
        return mId;
    }

    public String getTypeString() {
        return mTypeString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDateModified);
        parcel.writeValue(mId);
        parcel.writeValue(mText);
        parcel.writeValue(mTitle);
        parcel.writeValue(mTypeString);
    }

    public void readFromParcel(Parcel in) {
        mDateModified = (Date) in.readValue(_YelpAnnouncement.class.getClassLoader());
        mId = (String) in.readValue(_YelpAnnouncement.class.getClassLoader());
        mText = (String) in.readValue(_YelpAnnouncement.class.getClassLoader());
        mTitle = (String) in.readValue(_YelpAnnouncement.class.getClassLoader());
        mTypeString = (String) in.readValue(_YelpAnnouncement.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _YelpAnnouncement that = (_YelpAnnouncement) object;
        return Objects.equals(mDateModified, that.mDateModified)
                && Objects.equals(mId, that.mId)
                && Objects.equals(mText, that.mText)
                && Objects.equals(mTitle, that.mTitle)
                && Objects.equals(mTypeString, that.mTypeString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDateModified, mId, mText, mTitle, mTypeString);
    }

}
