package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformSuccessData}: its fields, Parcel and JSON forms. Edit PlatformSuccessData, not this file.
 */
public abstract class _PlatformSuccessData implements Parcelable {

    protected String mLabel;
    protected String mTitle;
    protected boolean mShouldLog;
    protected boolean mShouldAutoDismiss;

    protected _PlatformSuccessData() {
        super();
    }

    protected _PlatformSuccessData(String label, String title, boolean shouldLog, boolean shouldAutoDismiss) {
        this();
        mLabel = label;
        mTitle = title;
        mShouldLog = shouldLog;
        mShouldAutoDismiss = shouldAutoDismiss;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLabel);
        parcel.writeValue(mTitle);
        parcel.writeInt(mShouldLog ? 1 : 0);
        parcel.writeInt(mShouldAutoDismiss ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mLabel = (String) source.readValue(String.class.getClassLoader());
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mShouldLog = source.readInt() != 0;
        mShouldAutoDismiss = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        mShouldLog = json.optBoolean("should_log");
        mShouldAutoDismiss = json.optBoolean("should_auto_dismiss");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mLabel != null) {
            json.put("label", mLabel);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        json.put("should_log", mShouldLog);
        json.put("should_auto_dismiss", mShouldAutoDismiss);
        return json;
    }
}
