package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link YelpHoursPair}: its fields, Parcel forms. Edit YelpHoursPair, not this file.
 */
public abstract class _YelpHoursPair implements Parcelable {

    protected int end;
    protected int start;

    protected _YelpHoursPair() {
        super();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(end);
        parcel.writeInt(start);
    }

    public void readFromParcel(Parcel in) {
        end = in.readInt();
        start = in.readInt();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _YelpHoursPair that = (_YelpHoursPair) object;
        return end == that.end
                && start == that.start;
    }

    @Override
    public int hashCode() {
        return Objects.hash(end, start);
    }

}
