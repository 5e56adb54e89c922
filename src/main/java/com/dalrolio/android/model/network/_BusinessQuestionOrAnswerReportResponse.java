package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessQuestionOrAnswerReportResponse}: its fields, Parcel and JSON forms. Edit BusinessQuestionOrAnswerReportResponse, not this file.
 */
public abstract class _BusinessQuestionOrAnswerReportResponse implements Parcelable {

    protected String mReportMessage;

    protected _BusinessQuestionOrAnswerReportResponse() {
        super();
    }

    public String getReportMessage() {
        return mReportMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mReportMessage);
    }

    public void readFromParcel(Parcel parcelSource) {
        mReportMessage = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("report_message")) {
            mReportMessage = json.optString("report_message");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mReportMessage != null) {
            json.put("report_message", mReportMessage);
        }
        return json;
    }
}
