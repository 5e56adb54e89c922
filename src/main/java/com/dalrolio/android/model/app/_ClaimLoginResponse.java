package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimLoginResponse}: its fields, Parcel and JSON forms. Edit ClaimLoginResponse, not this file.
 */
public abstract class _ClaimLoginResponse implements Parcelable {

    protected String mImageUrl;
    protected String mBusinessName;
    protected String[] mSuggestedPhoneNumbers;

    protected _ClaimLoginResponse() {
        super();
    }

    protected _ClaimLoginResponse(String imageUrl, String businessName, String[] suggestedPhoneNumbers) {
        this();
        mImageUrl = imageUrl;
        mBusinessName = businessName;
        mSuggestedPhoneNumbers = suggestedPhoneNumbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mImageUrl);
        parcel.writeValue(mBusinessName);
        parcel.writeValue(mSuggestedPhoneNumbers);
    }

    public void populateFromParcel(Parcel source) {
        mImageUrl = (String) source.readValue(String.class.getClassLoader());
        mBusinessName = (String) source.readValue(String.class.getClassLoader());
        mSuggestedPhoneNumbers = (String[]) source.readValue(String[].class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("image_url")) {
            mImageUrl = json.optString("image_url");
        }
        if (!json.isNull("business_name")) {
            mBusinessName = json.optString("business_name");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mImageUrl != null) {
            json.put("image_url", mImageUrl);
        }
        if (mBusinessName != null) {
            json.put("business_name", mBusinessName);
        }
        return json;
    }
}
