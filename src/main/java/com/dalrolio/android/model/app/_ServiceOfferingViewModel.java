package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ServiceOfferingViewModel}: its fields, Parcel and JSON forms. Edit ServiceOfferingViewModel, not this file.
 */
public abstract class _ServiceOfferingViewModel implements Parcelable {

    protected long mLastUpdated;
    protected String mServiceOfferingsUrl;
    protected boolean mRequestedFromBusinessPage;
    protected String mServiceOfferings;
    protected String mBusiness;

    protected _ServiceOfferingViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(mLastUpdated);
        parcel.writeValue(mServiceOfferingsUrl);
        parcel.writeInt(mRequestedFromBusinessPage ? 1 : 0);
        parcel.writeValue(mServiceOfferings);
        parcel.writeValue(mBusiness);
    }

    public void readFromParcel(Parcel source) {
        mLastUpdated = source.readLong();
        mServiceOfferingsUrl = (String) source.readValue(String.class.getClassLoader());
        mRequestedFromBusinessPage = source.readInt() != 0;
        mServiceOfferings = (String) source.readValue(String.class.getClassLoader());
        mBusiness = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mLastUpdated = json.optLong("last_updated");
        if (!json.isNull("service_offerings_url")) {
            mServiceOfferingsUrl = json.optString("service_offerings_url");
        }
        mRequestedFromBusinessPage = json.optBoolean("requested_from_business_page");
        if (!json.isNull("service_offerings")) {
            mServiceOfferings = json.optString("service_offerings");
        }
        if (!json.isNull("business")) {
            mBusiness = json.optString("business");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("last_updated", mLastUpdated);
        if (mServiceOfferingsUrl != null) {
            json.put("service_offerings_url", mServiceOfferingsUrl);
        }
        json.put("requested_from_business_page", mRequestedFromBusinessPage);
        if (mServiceOfferings != null) {
            json.put("service_offerings", mServiceOfferings);
        }
        if (mBusiness != null) {
            json.put("business", mBusiness);
        }
        return json;
    }
}
