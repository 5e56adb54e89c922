/*
 * Carries a business and a reservation between screens. It is Parcelable through a creator that
 * has no JSON path, and saveToBundle and fromBundle store and read it under one fixed key.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Reservation;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class ShareReservationViewModel extends _ShareReservationViewModel implements BundleSaveable {
    public static final Parcelable.Creator<ShareReservationViewModel> CREATOR =
            new Parcelable.Creator<ShareReservationViewModel>() {
        @Override
        public ShareReservationViewModel createFromParcel(Parcel source) {
            ShareReservationViewModel obj = new ShareReservationViewModel();
            obj.readFromParcel(source);
            return obj;
        }


        @Override
        public ShareReservationViewModel[] newArray(int size) {
            return new ShareReservationViewModel[size];
        }
    };

    /**
     * Reads the key that saveToBundle writes, and returns null when the Bundle holds no such
     * entry.
     */
    public static ShareReservationViewModel fromBundle(Bundle extras) {
        return extras.getParcelable("ShareReservationViewModel");
    }

    @Override
    public void saveToBundle(Bundle extras) {
        extras.putParcelable("ShareReservationViewModel", this);
    }

    /**
     * Stores both references as given, with no null checks.
     */
    public ShareReservationViewModel(YelpBusiness yelpBusiness, Reservation reservation) {
        mBusiness = yelpBusiness;
        mReservation = reservation;
    }

    /**
     * Empty constructor for the creator, which fills the fields from the Parcel right after.
     */
    public ShareReservationViewModel() {
    }

}
