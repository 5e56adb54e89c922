package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link InfoBanner}: its fields, Parcel and JSON forms. Edit InfoBanner, not this file.
 */
public abstract class _InfoBanner implements Parcelable {

    protected String mTitle;
    protected String mText;

    protected _InfoBanner() {
        super();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeValue(mText);
    }

    public void readFromParcel(Parcel source) {
        mTitle = (String) source.readValue(_InfoBanner.class.getClassLoader());
        mText = (String) source.readValue(_InfoBanner.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        return json;
    }
}
