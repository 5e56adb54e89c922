package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpAdvertisement}: its fields, Parcel and JSON forms. Edit YelpAdvertisement, not this file.
 */
public abstract class _YelpAdvertisement implements Parcelable {

    protected double mLatitude;
    protected double mLongitude;
    protected boolean mShowDistance;
    protected String mText;
    protected String mTitle;

    protected _YelpAdvertisement() {
        super();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public boolean getShowDistance() {
        return mShowDistance;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
        parcel.writeInt(mShowDistance ? 1 : 0);
        parcel.writeValue(mText);
        parcel.writeValue(mTitle);
    }

    public void readFromParcel(Parcel in) {
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mShowDistance = in.readInt() != 0;
        mText = (String) in.readValue(_YelpAdvertisement.class.getClassLoader());
        mTitle = (String) in.readValue(_YelpAdvertisement.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mLatitude = json.optDouble("latitude");
        mLongitude = json.optDouble("longitude");
        mShowDistance = json.optBoolean("show_distance");
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (!Double.isNaN(mLatitude)) {
            json.put("latitude", mLatitude);
        }
        if (!Double.isNaN(mLongitude)) {
            json.put("longitude", mLongitude);
        }
        json.put("show_distance", mShowDistance);
        if (mText != null) {
            json.put("text", mText);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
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
        _YelpAdvertisement that = (_YelpAdvertisement) object;
        return Double.compare(mLatitude, that.mLatitude) == 0
                && Double.compare(mLongitude, that.mLongitude) == 0
                && mShowDistance == that.mShowDistance
                && Objects.equals(mText, that.mText)
                && Objects.equals(mTitle, that.mTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLatitude, mLongitude, mShowDistance, mText, mTitle);
    }

}
