/*
 * Holds the state of a service offerings screen: the URL to load offerings from, whether the
 * request came from a business page, the loaded offerings, a last-updated timestamp and the
 * business. Setters write the inherited fields. saveToBundle clears the business first, so neither
 * the saved state nor the live model keeps it, and CREATOR rebuilds the rest from a Parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.v2.ServiceOffering;

import java.util.List;

public class ServiceOfferingViewModel extends _ServiceOfferingViewModel
        implements BundleSaveable {

    public ServiceOfferingViewModel(String serviceOfferingsUrl,
                                    boolean requestedFromBusinessPage) {
        this.mServiceOfferingsUrl = serviceOfferingsUrl;
        this.mRequestedFromBusinessPage = requestedFromBusinessPage;

        // Offerings start as null and the timestamp as 0 until setServiceOfferings and
        // setLastUpdated run.
        this.mServiceOfferings = null;
        this.mLastUpdated =  0L;
    }

    private ServiceOfferingViewModel() {
        // for BundleSavable
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        // Clears the business on this live instance before saving, so it is left out of the saved
        // state and also lost from the in-memory model; call setBusiness again after saving or
        // restoring if it is needed.
        super.mBusiness = null;
        bundle.putParcelable("ServiceOfferingViewModel", this);
    }

    public void setBusiness(YelpBusiness business) {
        super.mBusiness = business;
    }

    public void setServiceOfferings(List<ServiceOffering> services) {
        this.mServiceOfferings = services;
    }

    public void setLastUpdated(long lastUpdatedTimeStamp) {
        this.mLastUpdated = lastUpdatedTimeStamp;
    }

            public static final Parcelable.Creator<ServiceOfferingViewModel> CREATOR = new Parcelable.Creator<ServiceOfferingViewModel>() {

                @Override
                public ServiceOfferingViewModel createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public ServiceOfferingViewModel[] newArray(int size) {
                    return createArray(size);
                }

                public ServiceOfferingViewModel[] createArray(int size) {
                    return new ServiceOfferingViewModel[size];
                }

                public ServiceOfferingViewModel readModel(Parcel source) {
                    // Built with the private empty constructor; the business stays unset after
                    // restoring because saveToBundle cleared it before saving.
                    ServiceOfferingViewModel pinModel = new ServiceOfferingViewModel();
                    pinModel.readFromParcel(source);
                    return pinModel;
                }
            };

}
