package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimStartResponse}: its fields, Parcel and JSON forms. Edit ClaimStartResponse, not this file.
 */
public abstract class _ClaimStartResponse implements Parcelable {

    protected String mYelpAccessToken;

    protected _ClaimStartResponse() {
        super();
    }

    protected _ClaimStartResponse(String yelpAccessToken) {
        this();
        mYelpAccessToken = yelpAccessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mYelpAccessToken);
    }

    public void populateFromParcel(Parcel source) {
        mYelpAccessToken = (String) source.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("yelp_access_token")) {
            mYelpAccessToken = json.optString("yelp_access_token");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mYelpAccessToken != null) {
            json.put("yelp_access_token", mYelpAccessToken);
        }
        return json;
    }
}
