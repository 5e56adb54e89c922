/*
 * Holds the state of a map of businesses near an unconfirmed visit: the business id and name,
 * visit type, date-time string, coordinates and a list of businesses. The list is created once in
 * the private constructor, and setBusinesses and saveToBundle change it in place rather than
 * replacing it. The model saves itself into a Bundle, fromBundle reads it back under the same key,
 * and CREATOR rebuilds it from a Parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.List;

public class UnconfirmedVisitNearbyMapViewModel extends _UnconfirmedVisitNearbyMapViewModel
        implements BundleSaveable {

    public UnconfirmedVisitNearbyMapViewModel(String businessId,
                                              String businessName,
                                              String visitType,
                                              String datetime,
                                              double latitude,
                                              double longitude) {
        // Calls the private constructor first so the business list exists before the other fields
        // are set.
        this();
        this.mBusinessId = businessId;
        mBusinessName = businessName;
        this.mVisitType = visitType;
        this.mDatetime = datetime;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    /**
     * Creates the empty business list that setBusinesses and saveToBundle both rely on; without it
     * they would throw a NullPointerException.
     */
    private UnconfirmedVisitNearbyMapViewModel() {
        // for BundleSavable
        this.mBusinesses = new ArrayList<YelpBusiness>();
    }

    @Override
    public void saveToBundle(Bundle stateBundle) {
        // Clears the live list before saving, so businesses are left out of the saved state and
        // also removed from the in-memory model, which needs setBusinesses again afterwards.
        this.mBusinesses.clear();
        stateBundle.putParcelable("UnconfirmedVisitNearbyMapViewModel", this);
    }

    @Override
    public List<YelpBusiness> getBusinesses() {
        return super.getBusinesses();
    }

    public static UnconfirmedVisitNearbyMapViewModel fromBundle(Bundle bundle) {
        // Returns null when no state was saved under this key.
        return bundle.getParcelable("UnconfirmedVisitNearbyMapViewModel");
    }

    public void setBusinesses(List<YelpBusiness> businesses) {
        // Copies the given items into the model's own list, so later changes to the caller's list
        // have no effect here; a null argument throws a NullPointerException from addAll.
        this.mBusinesses.clear();
        this.mBusinesses.addAll(businesses);
    }

    public static final Parcelable.Creator<UnconfirmedVisitNearbyMapViewModel> CREATOR =
            new Parcelable.Creator<UnconfirmedVisitNearbyMapViewModel>() {

                @Override
                public UnconfirmedVisitNearbyMapViewModel createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public UnconfirmedVisitNearbyMapViewModel[] newArray(int size) {
                    return createArray(size);
                }

                public UnconfirmedVisitNearbyMapViewModel[] createArray(int size) {
                    return new UnconfirmedVisitNearbyMapViewModel[size];
                }

                public UnconfirmedVisitNearbyMapViewModel readModel(Parcel source) {
                    UnconfirmedVisitNearbyMapViewModel pinModel = new UnconfirmedVisitNearbyMapViewModel();
                    pinModel.readFromParcel(source);
                    return pinModel;
                }
            };

}
