package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The author of a review that is being voted on.
 */
public class ReviewerInfo implements Parcelable {
    public static final Parcelable.Creator<ReviewerInfo> CREATOR = new Parcelable.Creator<ReviewerInfo>() {
        @Override
        public ReviewerInfo[] newArray(int size) {
            return new ReviewerInfo[size];
        }

        @Override
        public ReviewerInfo createFromParcel(Parcel in) {
            return new ReviewerInfo(in.readString(), in.readString());
        }
    };

    private final String userId;
    private final String name;

    public ReviewerInfo(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userId);
        out.writeString(name);
    }
}
