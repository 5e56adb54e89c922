package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link GiftRecipient}: its fields, Parcel forms. Edit GiftRecipient, not this file.
 */
public abstract class _GiftRecipient implements Parcelable {

    protected String mName;

    protected _GiftRecipient() {
        super();
    }

    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mName);
    }

    public void readFromParcel(Parcel source) {
        mName = (String) source.readValue(_GiftRecipient.class.getClassLoader());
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
        return Objects.equals(mName, that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName);
    }

}
