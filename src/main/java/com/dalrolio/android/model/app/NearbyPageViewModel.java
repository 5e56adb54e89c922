/*
 * Holds nearby-page state built from a new SearchBarViewModel and a false flag, and CREATOR can
 * rebuild it from a parcel. Unlike the saveable models beside it, its saveToBundle writes nothing,
 * so a bundle round trip does not carry this state.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class NearbyPageViewModel extends _NearbyPageViewModel implements BundleSaveable {

    public NearbyPageViewModel() {
        super(new SearchBarViewModel(), false);
    }

    @Override
    public void saveToBundle(Bundle outState) {
        // Nothing is saved to the bundle.
    }

    public static final Parcelable.Creator<NearbyPageViewModel> CREATOR = new Parcelable.Creator<NearbyPageViewModel>() {
        @Override
        public NearbyPageViewModel createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public NearbyPageViewModel[] newArray(int size) {
            return createArray(size);
        }

        public NearbyPageViewModel[] createArray(int size) {
            return new NearbyPageViewModel[size];
        }

        public NearbyPageViewModel readModel(Parcel parcel) {
            // The public constructor runs first here, so the default search bar and flag exist
            // before readFromParcel fills fields from the parcel.
            NearbyPageViewModel model = new NearbyPageViewModel();
            model.readFromParcel(parcel);
            return model;
        }

    };
}
