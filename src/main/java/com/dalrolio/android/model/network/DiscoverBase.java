package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DiscoverComponent}: its fields, Parcel and JSON forms. Edit DiscoverComponent, not this file.
 */
public abstract class DiscoverBase implements Parcelable {

    protected String mBusinesses;
    protected String mHeader;

    protected DiscoverBase() {
        super();
    }

    public String getBusinesses() {
        return mBusinesses;
    }

    public String getHeader() {
        return mHeader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinesses);
        parcel.writeValue(mHeader);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusinesses = (String) parcelSource.readValue(String.class.getClassLoader());
        mHeader = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("businesses")) {
            mBusinesses = json.optString("businesses");
        }
        if (!json.isNull("header")) {
            mHeader = json.optString("header");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinesses != null) {
            json.put("businesses", mBusinesses);
        }
        if (mHeader != null) {
            json.put("header", mHeader);
        }
        return json;
    }
}
