package com.dalrolio.android.model.search.network.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchMetadata}: its fields, Parcel and JSON forms. Edit SearchMetadata, not this file.
 */
public abstract class _SearchMetadata implements Parcelable {


    protected _SearchMetadata() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public void readFromParcel(Parcel in) {
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
