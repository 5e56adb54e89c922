package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewHighlight}: its fields, Parcel and JSON forms. Edit ReviewHighlight, not this file.
 */
public abstract class _ReviewHighlight implements Parcelable {

    protected String mText;
    protected String mType;

    protected _ReviewHighlight() {
        super();
    }

    public String getText() {
        return mText;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeValue(mType);
    }

    public void readFromParcel(Parcel in) {
        mText = (String) in.readValue(_ReviewHighlight.class.getClassLoader());
        mType = (String) in.readValue(_ReviewHighlight.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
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
        _ReviewHighlight that = (_ReviewHighlight) object;
        return Objects.equals(mText, that.mText)
                && Objects.equals(mType, that.mType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mText, mType);
    }

}
