package com.dalrolio.android.rewardsviewmodels;

import android.os.Parcel;
import android.os.Parcelable;

/** The rewards interstitial's state: the request code of the signup web view it started, 0 if none. */
public class RewardsInterstitialViewModel implements Parcelable {
    public int webViewRequestCode;

    public RewardsInterstitialViewModel() {
    }

    protected RewardsInterstitialViewModel(Parcel in) {
        webViewRequestCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(webViewRequestCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardsInterstitialViewModel> CREATOR = new Creator<RewardsInterstitialViewModel>() {
        @Override
        public RewardsInterstitialViewModel createFromParcel(Parcel in) {
            return new RewardsInterstitialViewModel(in);
        }

        @Override
        public RewardsInterstitialViewModel[] newArray(int size) {
            return new RewardsInterstitialViewModel[size];
        }
    };
}
