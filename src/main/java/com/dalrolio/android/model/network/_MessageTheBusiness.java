package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MessageTheBusiness}: its fields, Parcel and JSON forms. Edit MessageTheBusiness, not this file.
 */
public abstract class _MessageTheBusiness implements Parcelable {

    protected String mTitle;
    protected String mContent;
    protected String mButtonText;
    protected String mPhoneNumber;
    protected int[] mTippingPointCategoryIds;
    protected String mResponseTimeText;

    protected _MessageTheBusiness() {
        super();
    }

    protected _MessageTheBusiness(String title, String content, String buttonText, String phoneNumber, int[] tippingPointCategoryIds) {
        this();
        mTitle = title;
        mContent = content;
        mButtonText = buttonText;
        mPhoneNumber = phoneNumber;
        mTippingPointCategoryIds = tippingPointCategoryIds;
    }

    public String getResponseTimeText() {
        return mResponseTimeText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeValue(mContent);
        parcel.writeValue(mButtonText);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mTippingPointCategoryIds);
        parcel.writeValue(mResponseTimeText);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mContent = (String) parcelSource.readValue(String.class.getClassLoader());
        mButtonText = (String) parcelSource.readValue(String.class.getClassLoader());
        mPhoneNumber = (String) parcelSource.readValue(String.class.getClassLoader());
        mTippingPointCategoryIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mResponseTimeText = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("content")) {
            mContent = json.optString("content");
        }
        if (!json.isNull("button_text")) {
            mButtonText = json.optString("button_text");
        }
        if (!json.isNull("phone_number")) {
            mPhoneNumber = json.optString("phone_number");
        }
        if (!json.isNull("response_time_text")) {
            mResponseTimeText = json.optString("response_time_text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mContent != null) {
            json.put("content", mContent);
        }
        if (mButtonText != null) {
            json.put("button_text", mButtonText);
        }
        if (mPhoneNumber != null) {
            json.put("phone_number", mPhoneNumber);
        }
        if (mResponseTimeText != null) {
            json.put("response_time_text", mResponseTimeText);
        }
        return json;
    }
}
