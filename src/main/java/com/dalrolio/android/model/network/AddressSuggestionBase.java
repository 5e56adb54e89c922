package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AddressSuggestion}: its fields, Parcel and JSON forms. Edit AddressSuggestion, not this file.
 */
public abstract class AddressSuggestionBase implements Parcelable {

    protected String mText;
    protected String mSubtitle;
    protected String mPlaceId;

    protected AddressSuggestionBase() {
        super();
    }

    public String getText() {
        return mText;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mPlaceId);
    }

    public void readFromParcel(Parcel parcelSource) {
        mText = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mPlaceId = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("place_id")) {
            mPlaceId = json.optString("place_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mPlaceId != null) {
            json.put("place_id", mPlaceId);
        }
        return json;
    }
}
