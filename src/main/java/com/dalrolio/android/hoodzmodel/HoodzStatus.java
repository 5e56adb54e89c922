package com.dalrolio.android.hoodzmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The user's neighborhood and the neighborhoods they may switch to. */
public class HoodzStatus implements Parcelable {
    public static final Parcelable.Creator<HoodzStatus> CREATOR = new Parcelable.Creator<HoodzStatus>() {
        @Override
        public HoodzStatus createFromParcel(Parcel parcel) {
            return new HoodzStatus(parcel.readParcelable(Neighborhood.class.getClassLoader()),
                    parcel.createTypedArrayList(Neighborhood.CREATOR));
        }

        @Override
        public HoodzStatus[] newArray(int size) {
            return new HoodzStatus[size];
        }
    };

    public Neighborhood currentNeighborhood;
    public List<Neighborhood> neighborhoods;

    public HoodzStatus(Neighborhood currentNeighborhood, List<Neighborhood> neighborhoods) {
        this.currentNeighborhood = currentNeighborhood;
        this.neighborhoods = neighborhoods == null ? new ArrayList<Neighborhood>() : neighborhoods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.currentNeighborhood, flags);
        parcel.writeTypedList(this.neighborhoods);
    }
}
