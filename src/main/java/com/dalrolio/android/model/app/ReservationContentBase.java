package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationReviewContent}: its fields, Parcel and JSON forms. Edit ReservationReviewContent, not this file.
 */
public abstract class ReservationContentBase implements Parcelable {

    protected ReservationReviewContent.ContentType mType;
    protected String mTitle;
    protected String mSubTitle;
    protected String mContent;
    protected String mAuthor;
    protected String mButtonText;
    protected String mButtonUrl;

    protected ReservationContentBase() {
        super();
    }

    protected ReservationContentBase(ReservationReviewContent.ContentType type, String title, String subTitle, String content, String author, String buttonText, String buttonUrl) {
        this();
        mType = type;
        mTitle = title;
        mSubTitle = subTitle;
        mContent = content;
        mAuthor = author;
        mButtonText = buttonText;
        mButtonUrl = buttonUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mType);
        parcel.writeValue(mTitle);
        parcel.writeValue(mSubTitle);
        parcel.writeValue(mContent);
        parcel.writeValue(mAuthor);
        parcel.writeValue(mButtonText);
        parcel.writeValue(mButtonUrl);
    }

    public void readFromParcel(Parcel source) {
        mType = (ReservationReviewContent.ContentType) source.readSerializable();
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mSubTitle = (String) source.readValue(String.class.getClassLoader());
        mContent = (String) source.readValue(String.class.getClassLoader());
        mAuthor = (String) source.readValue(String.class.getClassLoader());
        mButtonText = (String) source.readValue(String.class.getClassLoader());
        mButtonUrl = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("type")) {
            mType = ReservationReviewContent.ContentType.fromApiString(json.optString("type"));
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("sub_title")) {
            mSubTitle = json.optString("sub_title");
        }
        if (!json.isNull("content")) {
            mContent = json.optString("content");
        }
        if (!json.isNull("author")) {
            mAuthor = json.optString("author");
        }
        if (!json.isNull("button_text")) {
            mButtonText = json.optString("button_text");
        }
        if (!json.isNull("button_url")) {
            mButtonUrl = json.optString("button_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mType != null) {
            json.put("type", mType.apiString);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mSubTitle != null) {
            json.put("sub_title", mSubTitle);
        }
        if (mContent != null) {
            json.put("content", mContent);
        }
        if (mAuthor != null) {
            json.put("author", mAuthor);
        }
        if (mButtonText != null) {
            json.put("button_text", mButtonText);
        }
        if (mButtonUrl != null) {
            json.put("button_url", mButtonUrl);
        }
        return json;
    }
}
