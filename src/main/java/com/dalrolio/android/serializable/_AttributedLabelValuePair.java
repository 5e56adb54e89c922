package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AttributedLabelValuePair}: its fields, Parcel and JSON forms. Edit AttributedLabelValuePair, not this file.
 */
public abstract class _AttributedLabelValuePair implements Parcelable {

    protected String mLabel;
    protected String mValue;

    protected _AttributedLabelValuePair() {
        super();
    }

    public String getLabel() {
        return mLabel;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLabel);
        parcel.writeValue(mValue);
    }

    public void readFromParcel(Parcel in) {
        mLabel = (String) in.readValue(_AttributedLabelValuePair.class.getClassLoader());
        mValue = (String) in.readValue(_AttributedLabelValuePair.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
        if (!json.isNull("value")) {
            mValue = json.optString("value");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mLabel != null) {
            json.put("label", mLabel);
        }
        if (mValue != null) {
            json.put("value", mValue);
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
        _AttributedLabelValuePair that = (_AttributedLabelValuePair) object;
        return Objects.equals(mLabel, that.mLabel)
                && Objects.equals(mValue, that.mValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLabel, mValue);
    }

}
