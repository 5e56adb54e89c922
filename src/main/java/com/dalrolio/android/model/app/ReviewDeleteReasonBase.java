package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewDeleteReason}: its fields, Parcel and JSON forms. Edit ReviewDeleteReason, not this file.
 */
public abstract class ReviewDeleteReasonBase implements Parcelable {

    protected String mText;
    protected boolean mIsSelected;
    protected String reasonOption;
    protected String selected;

    protected ReviewDeleteReasonBase() {
        super();
    }

    public String getText() {
        return mText;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeInt(mIsSelected ? 1 : 0);
        parcel.writeValue(reasonOption);
        parcel.writeValue(selected);
    }

    public void readFromParcel(Parcel source) {
        mText = (String) source.readValue(String.class.getClassLoader());
        mIsSelected = source.readInt() != 0;
        reasonOption = (String) source.readValue(String.class.getClassLoader());
        selected = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        mIsSelected = json.optBoolean("is_selected");
        if (!json.isNull("reason_option")) {
            reasonOption = json.optString("reason_option");
        }
        if (!json.isNull("selected")) {
            selected = json.optString("selected");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        json.put("is_selected", mIsSelected);
        if (reasonOption != null) {
            json.put("reason_option", reasonOption);
        }
        if (selected != null) {
            json.put("selected", selected);
        }
        return json;
    }
}
