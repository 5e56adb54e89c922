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

    protected int boldColorBlue;
    protected int boldColorGreen;
    protected int boldColorRed;
    protected int threshold;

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
        parcel.writeInt(boldColorBlue);
        parcel.writeInt(boldColorGreen);
        parcel.writeInt(boldColorRed);
        parcel.writeInt(threshold);
    }

    public void readFromParcel(Parcel in) {
        boldColorBlue = in.readInt();
        boldColorGreen = in.readInt();
        boldColorRed = in.readInt();
        threshold = in.readInt();
    }

    public void parseJson(JSONObject json) throws JSONException {
        boldColorBlue = json.optInt("bold_color_blue");
        boldColorGreen = json.optInt("bold_color_green");
        boldColorRed = json.optInt("bold_color_red");
        threshold = json.optInt("threshold");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("bold_color_blue", boldColorBlue);
        json.put("bold_color_green", boldColorGreen);
        json.put("bold_color_red", boldColorRed);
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
        return boldColorBlue == that.boldColorBlue
                && boldColorGreen == that.boldColorGreen
                && boldColorRed == that.boldColorRed
                && threshold == that.threshold;
    }

    @Override
    public int hashCode() {
        return Objects.hash(boldColorBlue, boldColorGreen, boldColorRed, threshold);
    }

}
