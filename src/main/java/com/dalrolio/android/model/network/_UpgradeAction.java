package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UpgradeAction}: its fields, Parcel and JSON forms. Edit UpgradeAction, not this file.
 */
public abstract class _UpgradeAction implements Parcelable {

    protected String mMessage;
    protected String mUrl;

    protected _UpgradeAction() {
        super();
    }

    protected _UpgradeAction(String message, String url) {
        this();
        mMessage = message;
        mUrl = url;
    }

    public String getMessage() {
        return mMessage;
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
        parcel.writeValue(mMessage);
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel source) {
        mMessage = (String) source.readValue(_UpgradeAction.class.getClassLoader());
        mUrl = (String) source.readValue(_UpgradeAction.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("message")) {
            mMessage = json.optString("message");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mMessage != null) {
            json.put("message", mMessage);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        return json;
    }
}
