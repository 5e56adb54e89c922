package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Distance}: its fields, Parcel and JSON forms. Edit Distance, not this file.
 */
public abstract class _Distance implements Parcelable {

    protected String mName;
    protected double mDistance;

    protected _Distance(String mName, double mDistance) {
        this();
        this.mName = mName;
        this.mDistance = mDistance;
    }

    protected _Distance() {
        super();
    }

    public String getName() {
        return mName;
    }

    public double getDistance() {
        return mDistance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mName);
        parcel.writeDouble(mDistance);
    }

    public void readFromParcel(Parcel in) {
        mName = (String) in.readValue(_Distance.class.getClassLoader());
        mDistance = in.readDouble();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        mDistance = json.optDouble("distance");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mName != null) {
            json.put("name", mName);
        }
        if (!Double.isNaN(mDistance)) {
            json.put("distance", mDistance);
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
        _Distance that = (_Distance) object;
        return Objects.equals(mName, that.mName)
                && Double.compare(mDistance, that.mDistance) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mDistance);
    }

}
