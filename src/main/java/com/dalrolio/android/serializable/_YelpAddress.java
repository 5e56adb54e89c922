package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpAddress}: its fields, Parcel and JSON forms. Edit YelpAddress, not this file.
 */
public abstract class _YelpAddress implements Parcelable {

    protected String mFirstLine;
    protected String mSecondLine;
    protected String mCity;

    protected _YelpAddress(String mFirstLine, String mSecondLine, String mCity) {
        this();
        this.mFirstLine = mFirstLine;
        this.mSecondLine = mSecondLine;
        this.mCity = mCity;
    }

    protected _YelpAddress() {
        super();
    }

    public String getFirstLine() {
        return mFirstLine;
    }

    public String getSecondLine() {
        return mSecondLine;
    }

    public String getCity() {
        return mCity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mFirstLine);
        parcel.writeValue(mSecondLine);
        parcel.writeValue(mCity);
    }

    public void readFromParcel(Parcel in) {
        mFirstLine = (String) in.readValue(_YelpAddress.class.getClassLoader());
        mSecondLine = (String) in.readValue(_YelpAddress.class.getClassLoader());
        mCity = (String) in.readValue(_YelpAddress.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("first_line")) {
            mFirstLine = json.optString("first_line");
        }
        if (!json.isNull("second_line")) {
            mSecondLine = json.optString("second_line");
        }
        if (!json.isNull("city")) {
            mCity = json.optString("city");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mFirstLine != null) {
            json.put("first_line", mFirstLine);
        }
        if (mSecondLine != null) {
            json.put("second_line", mSecondLine);
        }
        if (mCity != null) {
            json.put("city", mCity);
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
        _YelpAddress that = (_YelpAddress) object;
        return Objects.equals(mFirstLine, that.mFirstLine)
                && Objects.equals(mSecondLine, that.mSecondLine)
                && Objects.equals(mCity, that.mCity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFirstLine, mSecondLine, mCity);
    }

}
