/*
 * Wraps a page key in a parcelable state object that a screen can store in a Bundle and restore
 * later. saveToBundle writes the instance under a fixed key, and fromBundle reads it back under
 * that same key. CREATOR rebuilds it through the private empty constructor and readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class NearbyPageFragmentViewModel extends _NearbyPageFragmentViewModel implements BundleSaveable {
    public NearbyPageFragmentViewModel(String pageKey) {
        super(pageKey);
    }

    /**
     * Only CREATOR calls this, and it fills every field from the parcel right after construction.
     */
    private NearbyPageFragmentViewModel() {
    }

    @Override
    public void saveToBundle(Bundle outState) {
        // This key string must match the one in fromBundle; if only one is changed, fromBundle
        // finds nothing.
        outState.putParcelable("NearbyPageFragmentViewModel", this);
    }

    public static NearbyPageFragmentViewModel fromBundle(Bundle icicle) {
        // Returns null when nothing was saved under this key.
        return (NearbyPageFragmentViewModel) icicle.getParcelable("NearbyPageFragmentViewModel");
    }

    public static final Parcelable.Creator<NearbyPageFragmentViewModel> CREATOR = new Parcelable.Creator<NearbyPageFragmentViewModel>() {

        @Override
        public NearbyPageFragmentViewModel createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public NearbyPageFragmentViewModel[] newArray(int size) {
            return createArray(size);
        }

        public NearbyPageFragmentViewModel[] createArray(int size) {
            return new NearbyPageFragmentViewModel[size];
        }

        public NearbyPageFragmentViewModel readModel(Parcel parcel) {
            NearbyPageFragmentViewModel model = new NearbyPageFragmentViewModel();
            model.readFromParcel(parcel);
            return model;
        }

    };

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }
}
