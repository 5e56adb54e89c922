package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FoodOrderStatusActionButton}: its fields, Parcel and JSON forms. Edit FoodOrderStatusActionButton, not this file.
 */
public abstract class ActionButtonBase implements Parcelable {

    protected FoodOrderStatusActionButton.Accent mAccent;
    protected FoodOrderStatusActionButton.ActionType mType;
    protected String mText;
    protected String mUrl;

    protected ActionButtonBase() {
        super();
    }

    protected ActionButtonBase(FoodOrderStatusActionButton.Accent accent, FoodOrderStatusActionButton.ActionType type, String text, String url) {
        this();
        mAccent = accent;
        mType = type;
        mText = text;
        mUrl = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mAccent);
        parcel.writeSerializable(mType);
        parcel.writeValue(mText);
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel source) {
        mAccent = (FoodOrderStatusActionButton.Accent) source.readSerializable();
        mType = (FoodOrderStatusActionButton.ActionType) source.readSerializable();
        mText = (String) source.readValue(String.class.getClassLoader());
        mUrl = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("accent")) {
            mAccent = FoodOrderStatusActionButton.Accent.fromApiString(json.optString("accent"));
        }
        if (!json.isNull("type")) {
            mType = FoodOrderStatusActionButton.ActionType.fromApiString(json.optString("type"));
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAccent != null) {
            json.put("accent", mAccent.apiString);
        }
        if (mType != null) {
            json.put("type", mType.apiString);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        return json;
    }
}
