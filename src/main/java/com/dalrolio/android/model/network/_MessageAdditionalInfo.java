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
    protected String label;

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
        parcel.writeValue(label);
    }

    public void readFromParcel(Parcel parcelSource) {
        value = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        label = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("value")) {
            value = json.optString("value");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("label")) {
            label = json.optString("label");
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
        if (label != null) {
            json.put("label", label);
        }
        return json;
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
