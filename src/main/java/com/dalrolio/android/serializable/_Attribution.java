package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Attribution}: its fields, Parcel and JSON forms. Edit Attribution, not this file.
 */
public abstract class _Attribution implements Parcelable {

    protected String mTypeString;

    protected _Attribution() {
        super();
    }

    public String getTypeString() {
        return mTypeString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTypeString);
    }

    public void readFromParcel(Parcel in) {
        mTypeString = (String) in.readValue(_Attribution.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("type_string")) {
            mTypeString = json.optString("type_string");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTypeString != null) {
            json.put("type_string", mTypeString);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _Attribution that = (_Attribution) object;
        return Objects.equals(mTypeString, that.mTypeString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTypeString);
    }

}
