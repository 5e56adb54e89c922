package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link YelpHoursPair}: its fields, Parcel forms. Edit YelpHoursPair, not this file.
 */
public abstract class _YelpHoursPair implements Parcelable {

    protected int start;
    protected int end;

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
        parcel.writeInt(start);
        parcel.writeInt(end);
    }

    public void readFromParcel(Parcel in) {
        start = in.readInt();
        end = in.readInt();
    }
}
