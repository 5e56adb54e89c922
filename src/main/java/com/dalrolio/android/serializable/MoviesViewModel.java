package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 * The theater whose movies the movies screen lists, and the page of all its showtimes that "see
 * more" opens. Saved and restored through a Bundle under a fixed key.
 */
public class MoviesViewModel implements Parcelable, BundleSaveable {
    private final String mBusinessId;
    private final String mSeeMoreUrl;

    public MoviesViewModel(String businessId, String seeMoreUrl) {
        mBusinessId = businessId;
        mSeeMoreUrl = seeMoreUrl;
    }

    public static MoviesViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("MoviesViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("MoviesViewModel", this);
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getSeeMoreUrl() {
        return mSeeMoreUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mBusinessId);
        parcel.writeString(mSeeMoreUrl);
    }

    public static final Parcelable.Creator<MoviesViewModel> CREATOR = new Parcelable.Creator<MoviesViewModel>() {
        @Override
        public MoviesViewModel createFromParcel(Parcel source) {
            return new MoviesViewModel(source.readString(), source.readString());
        }

        @Override
        public MoviesViewModel[] newArray(int size) {
            return new MoviesViewModel[size];
        }
    };
}
