package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OrderHistoryActionData}: its fields, Parcel and JSON forms. Edit OrderHistoryActionData, not this file.
 */
public abstract class _OrderHistoryActionData implements Parcelable {

    protected String mUrl;

    protected _OrderHistoryActionData() {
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
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel source) {
        mUrl = (String) source.readValue(_OrderHistoryActionData.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        return json;
    }
}
