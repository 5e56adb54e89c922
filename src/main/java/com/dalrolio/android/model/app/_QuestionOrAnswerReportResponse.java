package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuestionOrAnswerReportResponse}: its fields, Parcel and JSON forms. Edit QuestionOrAnswerReportResponse, not this file.
 */
public abstract class _QuestionOrAnswerReportResponse implements Parcelable {

    protected String mMessage;

    protected _QuestionOrAnswerReportResponse() {
        super();
    }

    protected _QuestionOrAnswerReportResponse(String message) {
        this();
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mMessage);
    }

    public void readFromParcel(Parcel source) {
        mMessage = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("message")) {
            mMessage = json.optString("message");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mMessage != null) {
            json.put("message", mMessage);
        }
        return json;
    }
}
