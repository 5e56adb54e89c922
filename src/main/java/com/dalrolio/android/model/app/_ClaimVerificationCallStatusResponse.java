package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimVerificationCallStatusResponse}: its fields, Parcel and JSON forms. Edit ClaimVerificationCallStatusResponse, not this file.
 */
public abstract class _ClaimVerificationCallStatusResponse implements Parcelable {

    protected boolean mIsVerified;

    protected _ClaimVerificationCallStatusResponse() {
        super();
    }

    protected _ClaimVerificationCallStatusResponse(boolean isVerified) {
        this();
        mIsVerified = isVerified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mIsVerified ? 1 : 0);
    }

    public void populateFromParcel(Parcel source) {
        mIsVerified = source.readInt() != 0;
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        mIsVerified = json.optBoolean("is_verified");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_verified", mIsVerified);
        return json;
    }
}
