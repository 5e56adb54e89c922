package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Attribution}: its fields, Parcel and JSON forms. Edit Attribution, not this file.
 */
public abstract class AttributionBase implements Parcelable {


    protected AttributionBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public void readFromParcel(Parcel parcelSource) {
    }

    public void parseFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
