package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewDeleteResponse}: its fields, Parcel and JSON forms. Edit ReviewDeleteResponse, not this file.
 */
public abstract class _ReviewDeleteResponse implements Parcelable {

    protected String result;

    protected _ReviewDeleteResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(result);
    }

    public void readFromParcel(Parcel in) {
        result = (String) in.readValue(_ReviewDeleteResponse.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("result")) {
            result = json.optString("result");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (result != null) {
            json.put("result", result);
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
        _ReviewDeleteResponse that = (_ReviewDeleteResponse) object;
        return Objects.equals(result, that.result);
    }

    @Override
    public int hashCode() {
        return Objects.hash(result);
    }

}
