package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MediaPayload}: its fields, Parcel and JSON forms. Edit MediaPayload, not this file.
 */
public abstract class _MediaPayload implements Parcelable {

    protected int mTotalCount;
    protected String mediaCategories;

    protected _MediaPayload() {
        super();
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mTotalCount);
        parcel.writeValue(mediaCategories);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTotalCount = parcelSource.readInt();
        mediaCategories = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mTotalCount = json.optInt("total_count");
        if (!json.isNull("media_categories")) {
            mediaCategories = json.optString("media_categories");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("total_count", mTotalCount);
        if (mediaCategories != null) {
            json.put("media_categories", mediaCategories);
        }
        return json;
    }
}
