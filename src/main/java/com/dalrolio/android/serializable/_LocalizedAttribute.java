package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link LocalizedAttribute}: its fields, Parcel and JSON forms. Edit LocalizedAttribute, not this file.
 */
public abstract class _LocalizedAttribute implements Parcelable {

    protected String mType;
    protected LocalizedAttribute.Type mType;
    protected HashMap<String,String> params = new HashMap<>();

    protected _LocalizedAttribute() {
        super();
    }

    public LocalizedAttribute.Type getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mType);
        parcel.writeValue(mType);
    }

    public void readFromParcel(Parcel in) {
        mType = (String) in.readValue(_LocalizedAttribute.class.getClassLoader());
        mType = (LocalizedAttribute.Type) in.readValue(_LocalizedAttribute.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
        if (!json.isNull("type")) {
            mType = LocalizedAttribute.Type.fromApiString(json.getString("type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mType != null) {
            json.put("type", mType);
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
        _LocalizedAttribute that = (_LocalizedAttribute) object;
        return Objects.equals(mType, that.mType)
                && Objects.equals(mType, that.mType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mType);
    }

}
