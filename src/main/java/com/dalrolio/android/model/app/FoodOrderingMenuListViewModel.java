/*
 * State for a menu list screen keyed by a business ID. saveToBundle stores it in a Bundle and
 * fromBundle reads it back under the same key, while CREATOR handles the Parcel round trip.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class FoodOrderingMenuListViewModel extends _FoodOrderingMenuListViewModel implements BundleSaveable {
    public static final Parcelable.Creator<FoodOrderingMenuListViewModel> CREATOR = new Parcelable.Creator<FoodOrderingMenuListViewModel>() {
        @Override
        public FoodOrderingMenuListViewModel createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public FoodOrderingMenuListViewModel[] newArray(int size) {
            return newTypedArray(size);
        }

        public FoodOrderingMenuListViewModel[] newTypedArray(final int size) {
            return new FoodOrderingMenuListViewModel[size];
        }

        public FoodOrderingMenuListViewModel readFromParcel(final Parcel in) {
            FoodOrderingMenuListViewModel model = new FoodOrderingMenuListViewModel();
            model.populateFromParcel(in);
            return model;
        }
    };

    /**
     * Public, so an instance can be created in code with the business ID left unset; CREATOR also
     * uses it before populateFromParcel.
     */
    public FoodOrderingMenuListViewModel() {
    }

    public FoodOrderingMenuListViewModel(String yelpBusinessId) {
        super(yelpBusinessId);
    }

    public static FoodOrderingMenuListViewModel fromBundle(final Bundle bundle) {
        return bundle.getParcelable("FoodOrderingMenuListViewModel");
    }

    @Override
    public void saveToBundle(final Bundle savedInstanceState) {
        // Overwrites any earlier entry under this key in the same Bundle, so one Bundle holds at
        // most one such model.
        savedInstanceState.putParcelable("FoodOrderingMenuListViewModel", this);
    }
}
