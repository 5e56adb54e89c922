package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link BusinessQuestionsResponse}: its fields, Parcel forms. Edit BusinessQuestionsResponse, not this file.
 */
public abstract class _BusinessQuestionsResponse implements Parcelable {

    protected int total;

    protected _BusinessQuestionsResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(total);
    }

    public void readFromParcel(Parcel in) {
        total = in.readInt();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _BusinessQuestionsResponse that = (_BusinessQuestionsResponse) object;
        return total == that.total;
    }

    @Override
    public int hashCode() {
        return Objects.hash(total);
    }

}
