package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchBarViewModel}: its fields, Parcel and JSON forms. Edit SearchBarViewModel, not this file.
 */
public abstract class _SearchBarViewModel implements Parcelable {

    protected boolean mVisible;

    protected _SearchBarViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mVisible ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mVisible = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mVisible = json.optBoolean("visible");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("visible", mVisible);
        return json;
    }
}
