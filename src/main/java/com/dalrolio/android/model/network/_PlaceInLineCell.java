package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlaceInLineCell}: its fields, Parcel and JSON forms. Edit PlaceInLineCell, not this file.
 */
public abstract class _PlaceInLineCell implements Parcelable {


    protected _PlaceInLineCell() {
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

    /** The JSON form: the same as writeJSON. */
    public JSONObject toJson() throws JSONException {
        return writeJSON();
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
