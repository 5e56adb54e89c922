package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewThreshold}: its fields, Parcel and JSON forms. Edit ReviewThreshold, not this file.
 */
public abstract class _ReviewThreshold implements Parcelable {

    protected int threshold;
    protected int boldColorRed;
    protected int boldColorGreen;
    protected int boldColorBlue;

    protected _ReviewThreshold() {
        super();
    }

    public int getThreshold() {
        return threshold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(threshold);
        parcel.writeInt(boldColorRed);
        parcel.writeInt(boldColorGreen);
        parcel.writeInt(boldColorBlue);
    }

    public void readFromParcel(Parcel in) {
        threshold = in.readInt();
        boldColorRed = in.readInt();
        boldColorGreen = in.readInt();
        boldColorBlue = in.readInt();
    }

    public void parseJson(JSONObject json) throws JSONException {
        threshold = json.optInt("threshold");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("threshold", threshold);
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
        _ReviewThreshold that = (_ReviewThreshold) object;
        return threshold == that.threshold
                && boldColorRed == that.boldColorRed
                && boldColorGreen == that.boldColorGreen
                && boldColorBlue == that.boldColorBlue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(threshold, boldColorRed, boldColorGreen, boldColorBlue);
    }

}
