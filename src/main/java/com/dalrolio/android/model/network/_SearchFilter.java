package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchFilter}: its fields, Parcel and JSON forms. Edit SearchFilter, not this file.
 */
public abstract class _SearchFilter implements Parcelable {

    protected String mId;
    protected String mName;

    protected _SearchFilter() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_SearchFilter.class.getClassLoader());
        mName = (String) in.readValue(_SearchFilter.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mName != null) {
            json.put("name", mName);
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
        _SearchFilter that = (_SearchFilter) object;
        return Objects.equals(mId, that.mId) && Objects.equals(mName, that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mName);
    }

}
