package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewDeleteViewModel}: its fields, Parcel and JSON forms. Edit ReviewDeleteViewModel, not this file.
 */
public abstract class _ReviewDeleteViewModel implements Parcelable {

    protected List<ReviewDeleteReason> mReasons;
    protected String mReasonText;
    protected String mHeader;
    protected String mPlaceholder;
    protected String mReviewId;
    protected String mBusinessName;

    protected _ReviewDeleteViewModel() {
        super();
    }

    public List<ReviewDeleteReason> getReasons() {
        return mReasons;
    }

    public String getReasonText() {
        return mReasonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mReasons);
        parcel.writeValue(mReasonText);
        parcel.writeValue(mHeader);
        parcel.writeValue(mPlaceholder);
        parcel.writeValue(mReviewId);
        parcel.writeValue(mBusinessName);
    }

    public void readFromParcel(Parcel source) {
        mReasons = (List<ReviewDeleteReason>) source.readValue(ReviewDeleteReason.class.getClassLoader());
        mReasonText = (String) source.readValue(String.class.getClassLoader());
        mHeader = (String) source.readValue(String.class.getClassLoader());
        mPlaceholder = (String) source.readValue(String.class.getClassLoader());
        mReviewId = (String) source.readValue(String.class.getClassLoader());
        mBusinessName = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("reason_text")) {
            mReasonText = json.optString("reason_text");
        }
        if (!json.isNull("header")) {
            mHeader = json.optString("header");
        }
        if (!json.isNull("placeholder")) {
            mPlaceholder = json.optString("placeholder");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mReasonText != null) {
            json.put("reason_text", mReasonText);
        }
        if (mHeader != null) {
            json.put("header", mHeader);
        }
        if (mPlaceholder != null) {
            json.put("placeholder", mPlaceholder);
        }
        return json;
    }
}
