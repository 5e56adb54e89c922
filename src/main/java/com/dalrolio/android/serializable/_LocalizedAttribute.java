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

    protected LocalizedAttribute.Type mType;
    protected HashMap<String,String> params = new HashMap<>();
    protected String mText;

    protected _LocalizedAttribute() {
        super();
    }

    public LocalizedAttribute.Type getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mType);
        parcel.writeValue(mText);
    }

    public void readFromParcel(Parcel in) {
        mType = (LocalizedAttribute.Type) in.readValue(_LocalizedAttribute.class.getClassLoader());
        mText = (String) in.readValue(_LocalizedAttribute.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("type")) {
            mType = LocalizedAttribute.Type.fromApiString(json.getString("type"));
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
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
                && Objects.equals(mText, that.mText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mText);
    }

}
