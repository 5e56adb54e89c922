package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessClaimVerificationCallStatusResponse}: its fields, Parcel and JSON forms. Edit BusinessClaimVerificationCallStatusResponse, not this file.
 */
public abstract class _BusinessClaimVerificationCallStatusResponse implements Parcelable {


    protected _BusinessClaimVerificationCallStatusResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public void loadFromParcel(Parcel parcelSource) {
    }

    public void loadFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
