package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PaymentMethod}: its fields, Parcel and JSON forms. Edit PaymentMethod, not this file.
 */
public abstract class _PaymentMethod implements Parcelable {

    protected String description;
    protected String id;
    protected String type;

    protected _PaymentMethod() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(description);
        parcel.writeValue(id);
        parcel.writeValue(type);
    }

    public void readFromParcel(Parcel parcelSource) {
        description = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        type = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("description")) {
            description = json.optString("description");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("type")) {
            type = json.optString("type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (description != null) {
            json.put("description", description);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (type != null) {
            json.put("type", type);
        }
        return json;
    }
}
