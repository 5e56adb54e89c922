package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UnconfirmedVisitRequest}: its fields, Parcel and JSON forms. Edit UnconfirmedVisitRequest, not this file.
 */
public abstract class _UnconfirmedVisitRequest implements Parcelable {

    protected String mVerificationUrl;
    protected String mAccessToken;

    protected _UnconfirmedVisitRequest() {
        super();
    }

    protected _UnconfirmedVisitRequest(String verificationUrl, String accessToken) {
        this();
        mVerificationUrl = verificationUrl;
        mAccessToken = accessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mVerificationUrl);
        parcel.writeValue(mAccessToken);
    }

    public void readFromParcel(Parcel source) {
        mVerificationUrl = (String) source.readValue(String.class.getClassLoader());
        mAccessToken = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("verification_url")) {
            mVerificationUrl = json.optString("verification_url");
        }
        if (!json.isNull("access_token")) {
            mAccessToken = json.optString("access_token");
        }
    }

    /** The request body as JSON: the same form as writeJSON. */
    public JSONObject toJsonObject() throws JSONException {
        return writeJSON();
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mVerificationUrl != null) {
            json.put("verification_url", mVerificationUrl);
        }
        if (mAccessToken != null) {
            json.put("access_token", mAccessToken);
        }
        return json;
    }
}
