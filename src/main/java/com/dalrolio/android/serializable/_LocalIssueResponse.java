package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link LocalIssueResponse}: its fields, Parcel and JSON forms. Edit LocalIssueResponse, not this file.
 */
public abstract class _LocalIssueResponse implements Parcelable {


    protected _LocalIssueResponse() {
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

    public void populateFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
