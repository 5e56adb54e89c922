package com.dalrolio.android.rewardsviewmodels;

import android.os.Parcel;
import android.os.Parcelable;

/** The post-transaction pitch's state: the email the order's receipt went to and whether it is a pickup. */
public class RewardsPostTransactionPitchOnePageViewModel implements Parcelable {
    public final String email;
    public final boolean isPickup;

    public RewardsPostTransactionPitchOnePageViewModel(String email, boolean isPickup) {
        this.email = email;
        this.isPickup = isPickup;
    }

    protected RewardsPostTransactionPitchOnePageViewModel(Parcel in) {
        this(in.readString(), in.readInt() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeInt(isPickup ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardsPostTransactionPitchOnePageViewModel> CREATOR =
            new Creator<RewardsPostTransactionPitchOnePageViewModel>() {
        @Override
        public RewardsPostTransactionPitchOnePageViewModel createFromParcel(Parcel in) {
            return new RewardsPostTransactionPitchOnePageViewModel(in);
        }

        @Override
        public RewardsPostTransactionPitchOnePageViewModel[] newArray(int size) {
            return new RewardsPostTransactionPitchOnePageViewModel[size];
        }
    };
}
