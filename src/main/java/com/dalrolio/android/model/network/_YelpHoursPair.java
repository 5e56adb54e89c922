package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpHoursPair}: its fields, Parcel and JSON forms. Edit YelpHoursPair, not this file.
 */
public abstract class _YelpHoursPair implements Parcelable {

    protected int mElementType;
    protected String start;
    protected String end;

    protected _YelpHoursPair() {
        super();
    }

    public int getElementType() {
        return mElementType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mElementType);
        parcel.writeValue(start);
        parcel.writeValue(end);
    }

    public void readFromParcel(Parcel parcelSource) {
        mElementType = parcelSource.readInt();
        start = (String) parcelSource.readValue(String.class.getClassLoader());
        end = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mElementType = json.optInt("element_type");
        if (!json.isNull("start")) {
            start = json.optString("start");
        }
        if (!json.isNull("end")) {
            end = json.optString("end");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("element_type", mElementType);
        if (start != null) {
            json.put("start", start);
        }
        if (end != null) {
            json.put("end", end);
        }
        return json;
    }
}
