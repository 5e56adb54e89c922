/*
 * State for an item detail screen identified by a business ID and an item ID, saved to and
 * restored from a Bundle under one fixed key. CREATOR rebuilds it from a Parcel through the
 * private empty constructor and the inherited populateFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class FoodOrderingItemDetailViewModel extends _FoodOrderingItemDetailViewModel implements BundleSaveable {
    public static final Parcelable.Creator<FoodOrderingItemDetailViewModel> CREATOR = new Parcelable.Creator<FoodOrderingItemDetailViewModel>() {

        @Override
        public FoodOrderingItemDetailViewModel createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public FoodOrderingItemDetailViewModel[] newArray(int size) {
            return newTypedArray(size);
        }

        public FoodOrderingItemDetailViewModel[] newTypedArray(final int size) {
            return new FoodOrderingItemDetailViewModel[size];
        }

        public FoodOrderingItemDetailViewModel readFromParcel(final Parcel in) {
            FoodOrderingItemDetailViewModel model = new FoodOrderingItemDetailViewModel();
            model.populateFromParcel(in);
            return model;
        }
    };

    private FoodOrderingItemDetailViewModel() {
    }

    /**
     * Both IDs are needed to build the model in code; the empty constructor is private and used
     * only when unparcelling.
     */
    public FoodOrderingItemDetailViewModel(String yelpBusinessId, String itemId) {
        super(yelpBusinessId, itemId);
    }

    /**
     * Uses the same key string as saveToBundle; if the Bundle holds no entry under that key, this
     * returns null.
     */
    public static FoodOrderingItemDetailViewModel fromBundle(final Bundle bundle) {
        return bundle.getParcelable("FoodOrderingItemDetailViewModel");
    }

    @Override
    public void saveToBundle(final Bundle savedInstanceState) {
        savedInstanceState.putParcelable("FoodOrderingItemDetailViewModel", this);
    }
}
