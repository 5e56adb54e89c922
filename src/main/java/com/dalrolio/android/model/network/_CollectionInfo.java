package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CollectionInfo}: its fields, Parcel and JSON forms. Edit CollectionInfo, not this file.
 */
public abstract class _CollectionInfo implements Parcelable {

    protected String mNote;

    protected _CollectionInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mNote);
    }

    public void readFromParcel(Parcel in) {
        mNote = in.readString();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mNote = json.isNull("note") ? null : json.optString("note");
    }

    public String getNote() {
        return mNote;
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mNote != null) {
            json.put("note", mNote);
        }
        return json;
    }
}
