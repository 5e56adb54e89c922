package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationUserActionParameters}: its fields, Parcel and JSON forms. Edit ReservationUserActionParameters, not this file.
 */
public abstract class _ReservationUserActionParameters implements Parcelable {


    protected _ReservationUserActionParameters() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public void readFromParcel(Parcel source) {
    }

    public void fromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
