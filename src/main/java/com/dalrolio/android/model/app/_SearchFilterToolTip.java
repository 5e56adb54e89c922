package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchFilterToolTip}: its fields, Parcel and JSON forms. Edit SearchFilterToolTip, not this file.
 */
public abstract class _SearchFilterToolTip implements Parcelable {

    protected String mTitle;
    protected String mMessage;

    protected _SearchFilterToolTip() {
        super();
    }

    protected _SearchFilterToolTip(String title, String message) {
        this();
        mTitle = title;
        mMessage = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeValue(mMessage);
    }

    public void readFromParcel(Parcel source) {
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mMessage = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("message")) {
            mMessage = json.optString("message");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mMessage != null) {
            json.put("message", mMessage);
        }
        return json;
    }
}
