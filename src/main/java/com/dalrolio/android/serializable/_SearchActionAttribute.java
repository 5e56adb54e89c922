package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchActionAttribute}: its fields, Parcel and JSON forms. Edit SearchActionAttribute, not this file.
 */
public abstract class _SearchActionAttribute implements Parcelable {


    protected _SearchActionAttribute() {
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

    public void parseJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
