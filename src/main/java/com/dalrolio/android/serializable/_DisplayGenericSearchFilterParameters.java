package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DisplayGenericSearchFilterParameters}: its fields, Parcel and JSON forms. Edit DisplayGenericSearchFilterParameters, not this file.
 */
public abstract class _DisplayGenericSearchFilterParameters implements Parcelable {

    protected int mPrimaryRgb;
    protected int mSecondaryRgb;
    protected String mColorValues;
    protected String mLabel;
    protected boolean mIsHighlighted;

    protected _DisplayGenericSearchFilterParameters() {
        super();
    }

    public String getColorValues() {
        return mColorValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isHighlighted() {
        return mIsHighlighted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mPrimaryRgb);
        parcel.writeInt(mSecondaryRgb);
        parcel.writeValue(mColorValues);
        parcel.writeValue(mLabel);
        parcel.writeInt(mIsHighlighted ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mPrimaryRgb = source.readInt();
        mSecondaryRgb = source.readInt();
        mColorValues = (String) source.readValue(_DisplayGenericSearchFilterParameters.class.getClassLoader());
        mLabel = (String) source.readValue(_DisplayGenericSearchFilterParameters.class.getClassLoader());
        mIsHighlighted = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mPrimaryRgb = json.optInt("primary_rgb");
        mSecondaryRgb = json.optInt("secondary_rgb");
        if (!json.isNull("color_values")) {
            mColorValues = json.optString("color_values");
        }
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
        mIsHighlighted = json.optBoolean("is_highlighted");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("primary_rgb", mPrimaryRgb);
        json.put("secondary_rgb", mSecondaryRgb);
        if (mColorValues != null) {
            json.put("color_values", mColorValues);
        }
        if (mLabel != null) {
            json.put("label", mLabel);
        }
        json.put("is_highlighted", mIsHighlighted);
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
        _DisplayGenericSearchFilterParameters that = (_DisplayGenericSearchFilterParameters) object;
        return mPrimaryRgb == that.mPrimaryRgb
                && mSecondaryRgb == that.mSecondaryRgb
                && Objects.equals(mColorValues, that.mColorValues)
                && Objects.equals(mLabel, that.mLabel)
                && mIsHighlighted == that.mIsHighlighted;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPrimaryRgb, mSecondaryRgb, mColorValues, mLabel, mIsHighlighted);
    }

}
