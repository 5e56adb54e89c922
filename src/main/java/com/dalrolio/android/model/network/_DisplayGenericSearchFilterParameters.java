package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DisplayGenericSearchFilterParameters}: its fields, Parcel and JSON forms. Edit DisplayGenericSearchFilterParameters, not this file.
 */
public abstract class _DisplayGenericSearchFilterParameters implements Parcelable {

    protected String mText;
    protected String[] mValues;
    protected boolean mIsEnabled;
    protected int[] primaryRgb;
    protected int[] secondaryRgb;

    protected _DisplayGenericSearchFilterParameters() {
        super();
    }

    public String getText() {
        return mText;
    }

    public String[] getValues() {
        return mValues;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public int[] getPrimaryRgb() {
        return primaryRgb;
    }

    public int[] getSecondaryRgb() {
        return secondaryRgb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeStringArray(mValues);
        parcel.writeInt(mIsEnabled ? 1 : 0);
        parcel.writeIntArray(primaryRgb);
        parcel.writeIntArray(secondaryRgb);
    }

    public void readFromParcel(Parcel in) {
        mText = (String) in.readValue(_DisplayGenericSearchFilterParameters.class.getClassLoader());
        mValues = in.createStringArray();
        mIsEnabled = in.readInt() != 0;
        primaryRgb = in.createIntArray();
        secondaryRgb = in.createIntArray();
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("values")) {
            mValues = JsonUtil.getStringList(json.getJSONArray("values")).toArray(new String[0]);
        }
        mIsEnabled = json.optBoolean("is_enabled");
        if (!json.isNull("primary_rgb")) {
            JSONArray array = json.getJSONArray("primary_rgb");
            primaryRgb = new int[array.length()];
            for (int i = 0; i < primaryRgb.length; i++) {
                primaryRgb[i] = array.getInt(i);
            }
        }
        if (!json.isNull("secondary_rgb")) {
            JSONArray array = json.getJSONArray("secondary_rgb");
            secondaryRgb = new int[array.length()];
            for (int i = 0; i < secondaryRgb.length; i++) {
                secondaryRgb[i] = array.getInt(i);
            }
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        if (mValues != null) {
            json.put("values", new JSONArray(Arrays.asList(mValues)));
        }
        json.put("is_enabled", mIsEnabled);
        if (primaryRgb != null) {
            JSONArray array = new JSONArray();
            for (int item : primaryRgb) {
                array.put(item);
            }
            json.put("primary_rgb", array);
        }
        if (secondaryRgb != null) {
            JSONArray array = new JSONArray();
            for (int item : secondaryRgb) {
                array.put(item);
            }
            json.put("secondary_rgb", array);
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
        _DisplayGenericSearchFilterParameters that = (_DisplayGenericSearchFilterParameters) object;
        return Objects.equals(mText, that.mText)
                && Arrays.equals(mValues, that.mValues)
                && mIsEnabled == that.mIsEnabled
                && Arrays.equals(primaryRgb, that.primaryRgb)
                && Arrays.equals(secondaryRgb, that.secondaryRgb);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mText, Arrays.hashCode(mValues), mIsEnabled, Arrays.hashCode(primaryRgb), Arrays.hashCode(secondaryRgb));
    }

}
