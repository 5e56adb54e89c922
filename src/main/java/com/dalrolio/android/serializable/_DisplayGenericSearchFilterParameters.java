package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DisplayGenericSearchFilterParameters}: its fields, Parcel and JSON forms. Edit DisplayGenericSearchFilterParameters, not this file.
 */
public abstract class _DisplayGenericSearchFilterParameters implements Parcelable {

    protected int[] mPrimaryRgb;
    protected int[] mSecondaryRgb;
    protected int[] mColorValues;
    protected String mLabel;
    protected boolean mIsHighlighted;

    protected _DisplayGenericSearchFilterParameters() {
        super();
    }

    public int[] getColorValues() {
        return mColorValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isHighlighted() {
        return mIsHighlighted;
    }

    public int[] getPrimaryRgb() {
        return mPrimaryRgb;
    }

    public int[] getSecondaryRgb() {
        return mSecondaryRgb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPrimaryRgb);
        parcel.writeValue(mSecondaryRgb);
        parcel.writeValue(mColorValues);
        parcel.writeValue(mLabel);
        parcel.writeInt(mIsHighlighted ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        mPrimaryRgb = (int[]) in.readValue(_DisplayGenericSearchFilterParameters.class.getClassLoader());
        mSecondaryRgb = (int[]) in.readValue(_DisplayGenericSearchFilterParameters.class.getClassLoader());
        mColorValues = (int[]) in.readValue(_DisplayGenericSearchFilterParameters.class.getClassLoader());
        mLabel = (String) in.readValue(_DisplayGenericSearchFilterParameters.class.getClassLoader());
        mIsHighlighted = in.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("primary_rgb")) {
            JSONArray array = json.getJSONArray("primary_rgb");
            mPrimaryRgb = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mPrimaryRgb[i] = array.getInt(i);
            }
        }
        if (!json.isNull("secondary_rgb")) {
            JSONArray array = json.getJSONArray("secondary_rgb");
            mSecondaryRgb = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mSecondaryRgb[i] = array.getInt(i);
            }
        }
        if (!json.isNull("color_values")) {
            JSONArray array = json.getJSONArray("color_values");
            mColorValues = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mColorValues[i] = array.getInt(i);
            }
        }
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
        mIsHighlighted = json.optBoolean("is_highlighted");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPrimaryRgb != null) {
            JSONArray array = new JSONArray();
            for (int item : mPrimaryRgb) {
                array.put(item);
            }
            json.put("primary_rgb", array);
        }
        if (mSecondaryRgb != null) {
            JSONArray array = new JSONArray();
            for (int item : mSecondaryRgb) {
                array.put(item);
            }
            json.put("secondary_rgb", array);
        }
        if (mColorValues != null) {
            JSONArray array = new JSONArray();
            for (int item : mColorValues) {
                array.put(item);
            }
            json.put("color_values", array);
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
        return Objects.equals(mPrimaryRgb, that.mPrimaryRgb)
                && Objects.equals(mSecondaryRgb, that.mSecondaryRgb)
                && Objects.equals(mColorValues, that.mColorValues)
                && Objects.equals(mLabel, that.mLabel)
                && mIsHighlighted == that.mIsHighlighted;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPrimaryRgb, mSecondaryRgb, mColorValues, mLabel, mIsHighlighted);
    }

}
