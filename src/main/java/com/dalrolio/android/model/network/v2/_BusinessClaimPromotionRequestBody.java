package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessClaimPromotionRequestBody}: its fields, Parcel and JSON forms. Edit BusinessClaimPromotionRequestBody, not this file.
 */
public abstract class _BusinessClaimPromotionRequestBody implements Parcelable {

    protected String mBusinessbusinessId;

    protected _BusinessClaimPromotionRequestBody() {
        super();
    }

    protected _BusinessClaimPromotionRequestBody(String businessbusinessId) {
        this();
        mBusinessbusinessId = businessbusinessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessbusinessId);
    }

    public void readFromParcel(Parcel source) {
        mBusinessbusinessId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("businessbusiness_id")) {
            mBusinessbusinessId = json.optString("businessbusiness_id");
        }
    }

    /** The request body as JSON: the same form as writeJSON. */
    public JSONObject toJsonObject() throws JSONException {
        return writeJSON();
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessbusinessId != null) {
            json.put("businessbusiness_id", mBusinessbusinessId);
        }
        return json;
    }
}
