package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The counts of useful, funny and cool votes a review has received.
 */
public class VoteTally implements Parcelable {
    public static final Parcelable.Creator<VoteTally> CREATOR = new Parcelable.Creator<VoteTally>() {
        @Override
        public VoteTally[] newArray(int size) {
            return new VoteTally[size];
        }

        @Override
        public VoteTally createFromParcel(Parcel in) {
            return new VoteTally(in.readInt(), in.readInt(), in.readInt());
        }
    };

    private final int useful;
    private final int funny;
    private final int cool;

    public VoteTally(int useful, int funny, int cool) {
        this.useful = useful;
        this.funny = funny;
        this.cool = cool;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(useful);
        out.writeInt(funny);
        out.writeInt(cool);
    }
}
