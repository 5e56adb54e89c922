package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link YelpHoursPair}: its fields, Parcel forms. Edit YelpHoursPair, not this file.
 */
public abstract class _YelpHoursPair implements Parcelable {

    protected String end;
    protected String start;

    protected _YelpHoursPair() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(end);
        parcel.writeValue(start);
    }

    public void readFromParcel(Parcel source) {
        end = (String) source.readValue(_YelpHoursPair.class.getClassLoader());
        start = (String) source.readValue(_YelpHoursPair.class.getClassLoader());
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
        return Objects.equals(end, that.end)
                && Objects.equals(start, that.start);
    }

    @Override
    public int hashCode() {
        return Objects.hash(end, start);
    }

}
