package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UpgradePrompt}: its fields, Parcel and JSON forms. Edit UpgradePrompt, not this file.
 */
public abstract class _UpgradePrompt implements Parcelable {

    protected String title;
    protected String message;

    protected _UpgradePrompt() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(title);
        parcel.writeValue(message);
    }

    public void readFromParcel(Parcel parcelSource) {
        title = (String) parcelSource.readValue(String.class.getClassLoader());
        message = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
        if (!json.isNull("message")) {
            message = json.optString("message");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (title != null) {
            json.put("title", title);
        }
        if (message != null) {
            json.put("message", message);
        }
        return json;
    }
}
