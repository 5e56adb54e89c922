package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpAddress}: its fields, Parcel and JSON forms. Edit YelpAddress, not this file.
 */
public abstract class _YelpAddress implements Parcelable {

    protected String mStreet;
    protected String mNeighborhood;
    protected String mState;

    protected _YelpAddress() {
        super();
    }

    protected _YelpAddress(String street, String neighborhood, String state) {
        this();
        mStreet = street;
        mNeighborhood = neighborhood;
        mState = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mStreet);
        parcel.writeValue(mNeighborhood);
        parcel.writeValue(mState);
    }

    public void readFromParcel(Parcel parcelSource) {
        mStreet = (String) parcelSource.readValue(String.class.getClassLoader());
        mNeighborhood = (String) parcelSource.readValue(String.class.getClassLoader());
        mState = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("street")) {
            mStreet = json.optString("street");
        }
        if (!json.isNull("neighborhood")) {
            mNeighborhood = json.optString("neighborhood");
        }
        if (!json.isNull("state")) {
            mState = json.optString("state");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mStreet != null) {
            json.put("street", mStreet);
        }
        if (mNeighborhood != null) {
            json.put("neighborhood", mNeighborhood);
        }
        if (mState != null) {
            json.put("state", mState);
        }
        return json;
    }
}
