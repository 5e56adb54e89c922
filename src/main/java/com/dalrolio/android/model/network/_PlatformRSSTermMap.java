package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformRSSTermMap}: its fields, Parcel and JSON forms. Edit PlatformRSSTermMap, not this file.
 */
public abstract class _PlatformRSSTermMap implements Parcelable {

    protected String mAlias;
    protected String mDeliveryTerm;
    protected String mPickupTerm;

    protected _PlatformRSSTermMap() {
        super();
    }

    protected _PlatformRSSTermMap(String alias, String deliveryTerm) {
        this();
        mAlias = alias;
        mDeliveryTerm = deliveryTerm;
    }

    public String getDeliveryTerm() {
        return mDeliveryTerm;
    }

    public String getPickupTerm() {
        return mPickupTerm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAlias);
        parcel.writeValue(mDeliveryTerm);
        parcel.writeValue(mPickupTerm);
    }

    public void readFromParcel(Parcel parcelSource) {
        mAlias = (String) parcelSource.readValue(String.class.getClassLoader());
        mDeliveryTerm = (String) parcelSource.readValue(String.class.getClassLoader());
        mPickupTerm = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("alias")) {
            mAlias = json.optString("alias");
        }
        if (!json.isNull("delivery_term")) {
            mDeliveryTerm = json.optString("delivery_term");
        }
        if (!json.isNull("pickup_term")) {
            mPickupTerm = json.optString("pickup_term");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAlias != null) {
            json.put("alias", mAlias);
        }
        if (mDeliveryTerm != null) {
            json.put("delivery_term", mDeliveryTerm);
        }
        if (mPickupTerm != null) {
            json.put("pickup_term", mPickupTerm);
        }
        return json;
    }
}
