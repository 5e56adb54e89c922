package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link LocalizedDateString}: its fields, Parcel and JSON forms. Edit LocalizedDateString, not this file.
 */
public abstract class _LocalizedDateString implements Parcelable {

    protected String mDateString;
    protected String mLocalizedFormat;

    protected _LocalizedDateString() {
        super();
    }

    protected _LocalizedDateString(String dateString, String localizedFormat) {
        this();
        mDateString = dateString;
        mLocalizedFormat = localizedFormat;
    }

    public String getDateString() {
        return mDateString;
    }

    public String getLocalizedFormat() {
        return mLocalizedFormat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDateString);
        parcel.writeValue(mLocalizedFormat);
    }

    public void populateFromParcel(Parcel source) {
        mDateString = (String) source.readValue(String.class.getClassLoader());
        mLocalizedFormat = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("date_string")) {
            mDateString = json.optString("date_string");
        }
        if (!json.isNull("localized_format")) {
            mLocalizedFormat = json.optString("localized_format");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDateString != null) {
            json.put("date_string", mDateString);
        }
        if (mLocalizedFormat != null) {
            json.put("localized_format", mLocalizedFormat);
        }
        return json;
    }
}
