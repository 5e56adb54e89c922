package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CheckInFeedback}: its fields, Parcel and JSON forms. Edit CheckInFeedback, not this file.
 */
public abstract class _CheckInFeedback implements Parcelable {

    protected String mUser;

    protected _CheckInFeedback() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mUser);
    }

    public void readFromParcel(Parcel source) {
        mUser = (String) source.readValue(_CheckInFeedback.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("user")) {
            mUser = json.optString("user");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUser != null) {
            json.put("user", mUser);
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
        _CheckInFeedback that = (_CheckInFeedback) object;
        return Objects.equals(mUser, that.mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUser);
    }

}
