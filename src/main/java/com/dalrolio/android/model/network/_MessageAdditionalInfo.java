package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MessageAdditionalInfo}: its fields, Parcel and JSON forms. Edit MessageAdditionalInfo, not this file.
 */
public abstract class _MessageAdditionalInfo implements Parcelable {

    protected String value;
    protected String id;

    protected _MessageAdditionalInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(value);
        parcel.writeValue(id);
    }

    public void readFromParcel(Parcel parcelSource) {
        value = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("value")) {
            value = json.optString("value");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (value != null) {
            json.put("value", value);
        }
        if (id != null) {
            json.put("id", id);
        }
        return json;
    }
}
