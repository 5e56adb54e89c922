package com.dalrolio.android.hoodzmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** A neighborhood the user may belong to. */
public class Neighborhood extends BaseNeighborhood implements Parcelable {
    public static final Parcelable.Creator<Neighborhood> CREATOR = new Parcelable.Creator<Neighborhood>() {
        @Override
        public Neighborhood createFromParcel(Parcel parcel) {
            return new Neighborhood(parcel);
        }

        @Override
        public Neighborhood[] newArray(int size) {
            return new Neighborhood[size];
        }
    };

    public Neighborhood(String id, String name) {
        super(id, name);
    }

    protected Neighborhood(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
