package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.v2.ServiceOffering;
import com.dalrolio.android.serializable.YelpBusiness;
import java.util.List;

/**
 * Generated base of {@link ServiceOfferingViewModel}: its fields, Parcel forms. Edit ServiceOfferingViewModel, not this file.
 */
public abstract class _ServiceOfferingViewModel implements Parcelable {

    protected String mServiceOfferingsUrl;
    protected boolean mRequestedFromBusinessPage;
    protected List<ServiceOffering> mServiceOfferings;
    protected long mLastUpdated;
    protected YelpBusiness mBusiness;

    protected _ServiceOfferingViewModel() {
        super();
    }

    public String getServiceOfferingsUrl() {
        return mServiceOfferingsUrl;
    }

    public boolean isRequestedFromBusinessPage() {
        return mRequestedFromBusinessPage;
    }

    public List<ServiceOffering> getServiceOfferings() {
        return mServiceOfferings;
    }

    public long getLastUpdated() {
        return mLastUpdated;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mServiceOfferingsUrl);
        parcel.writeInt(mRequestedFromBusinessPage ? 1 : 0);
        parcel.writeValue(mServiceOfferings);
        parcel.writeLong(mLastUpdated);
        parcel.writeValue(mBusiness);
    }

    public void readFromParcel(Parcel source) {
        mServiceOfferingsUrl = (String) source.readValue(_ServiceOfferingViewModel.class.getClassLoader());
        mRequestedFromBusinessPage = source.readInt() != 0;
        mServiceOfferings = (List<ServiceOffering>) source.readValue(_ServiceOfferingViewModel.class.getClassLoader());
        mLastUpdated = source.readLong();
        mBusiness = (YelpBusiness) source.readValue(_ServiceOfferingViewModel.class.getClassLoader());
    }
}
