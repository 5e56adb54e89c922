package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OrderStatusDate}: its fields, Parcel and JSON forms. Edit OrderStatusDate, not this file.
 */
public abstract class _OrderStatusDate implements Parcelable {

    protected String mText;

    protected _OrderStatusDate() {
        super();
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
        parcel.writeValue(mText);
    }

    public void readFromParcel(Parcel source) {
        mText = (String) source.readValue(_OrderStatusDate.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        return json;
    }
}
