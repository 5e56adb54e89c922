package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FacebookUser}: its fields, Parcel and JSON forms. Edit FacebookUser, not this file.
 */
public abstract class _FacebookUser implements Parcelable {

    protected String location;

    protected _FacebookUser() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(location);
    }

    public void readFromParcel(Parcel parcelSource) {
        location = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("location")) {
            location = json.optString("location");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (location != null) {
            json.put("location", location);
        }
        return json;
    }
}
