package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link GiftRecipient}: its fields, Parcel forms. Edit GiftRecipient, not this file.
 */
public abstract class _GiftRecipient implements Parcelable {

    protected String mName;
    protected String mEmail;
    protected String mMessage;
    protected String mImageUrl;

    protected _GiftRecipient(String mName, String mEmail, String mMessage, String mImageUrl) {
        this();
        this.mName = mName;
        this.mEmail = mEmail;
        this.mMessage = mMessage;
        this.mImageUrl = mImageUrl;
    }

    protected _GiftRecipient() {
        super();
    }

    public String getName() {
        return mName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getMessage() {
        return mMessage;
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
        parcel.writeValue(mName);
        parcel.writeValue(mEmail);
        parcel.writeValue(mMessage);
        parcel.writeValue(mImageUrl);
    }

    public void readFromParcel(Parcel in) {
        mName = (String) in.readValue(_GiftRecipient.class.getClassLoader());
        mEmail = (String) in.readValue(_GiftRecipient.class.getClassLoader());
        mMessage = (String) in.readValue(_GiftRecipient.class.getClassLoader());
        mImageUrl = (String) in.readValue(_GiftRecipient.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _GiftRecipient that = (_GiftRecipient) object;
        return Objects.equals(mName, that.mName)
                && Objects.equals(mEmail, that.mEmail)
                && Objects.equals(mMessage, that.mMessage)
                && Objects.equals(mImageUrl, that.mImageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mEmail, mMessage, mImageUrl);
    }

}
