package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimVerificationResponse}: its fields, Parcel and JSON forms. Edit ClaimVerificationResponse, not this file.
 */
public abstract class _ClaimVerificationResponse implements Parcelable {

    protected String[] mVerificationMethods;
    protected boolean mHasYelpPin;

    protected _ClaimVerificationResponse() {
        super();
    }

    protected _ClaimVerificationResponse(String[] verificationMethods, boolean hasYelpPin) {
        this();
        mVerificationMethods = verificationMethods;
        mHasYelpPin = hasYelpPin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mVerificationMethods);
        parcel.writeInt(mHasYelpPin ? 1 : 0);
    }

    public void populateFromParcel(Parcel source) {
        mVerificationMethods = (String[]) source.readValue(String[].class.getClassLoader());
        mHasYelpPin = source.readInt() != 0;
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        mHasYelpPin = json.optBoolean("has_yelp_pin");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("has_yelp_pin", mHasYelpPin);
        return json;
    }
}
