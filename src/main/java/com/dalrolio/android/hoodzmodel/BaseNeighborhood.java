package com.dalrolio.android.hoodzmodel;

import android.os.Parcel;

/** A neighborhood's id and name. */
public class BaseNeighborhood {
    public String id;
    public String name;

    public BaseNeighborhood(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected BaseNeighborhood(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
    }
}
