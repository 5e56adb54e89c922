package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Attachment}: its fields, Parcel and JSON forms. Edit Attachment, not this file.
 */
public abstract class AttachmentBase implements Parcelable {

    protected String mUrl;

    protected AttachmentBase() {
        super();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mUrl);
    }

    public void readFromParcel(Parcel parcelSource) {
        mUrl = parcelSource.readString();
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        mUrl = json.optString("url", null);
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("url", mUrl);
        return json;
    }
}
