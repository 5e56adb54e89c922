package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FavoritesList}: its fields, Parcel and JSON forms. Edit FavoritesList, not this file.
 */
public abstract class _FavoritesList implements Parcelable {

    protected String id;

    protected _FavoritesList() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(id);
    }

    public void readFromParcel(Parcel parcelSource) {
        id = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (id != null) {
            json.put("id", id);
        }
        return json;
    }
}
