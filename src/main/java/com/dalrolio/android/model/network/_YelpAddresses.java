package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpAddress;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpAddresses}: its fields, Parcel and JSON forms. Edit YelpAddresses, not this file.
 */
public abstract class _YelpAddresses implements Parcelable {

    protected YelpAddress mBilling;
    protected YelpAddress mPostal;

    protected _YelpAddresses() {
        super();
    }

    protected _YelpAddresses(YelpAddress billing, YelpAddress postal) {
        this();
        mBilling = billing;
        mPostal = postal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mBilling, 0);
        parcel.writeParcelable(mPostal, 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBilling = parcelSource.readParcelable(YelpAddress.class.getClassLoader());
        mPostal = parcelSource.readParcelable(YelpAddress.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("billing")) {
            mBilling = YelpAddress.CREATOR.parse(json.getJSONObject("billing"));
        }
        if (!json.isNull("postal")) {
            mPostal = YelpAddress.CREATOR.parse(json.getJSONObject("postal"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBilling != null) {
            json.put("billing", mBilling.writeJSON());
        }
        if (mPostal != null) {
            json.put("postal", mPostal.writeJSON());
        }
        return json;
    }
}
