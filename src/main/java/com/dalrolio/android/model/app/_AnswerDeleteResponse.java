package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AnswerDeleteResponse}: its fields, Parcel and JSON forms. Edit AnswerDeleteResponse, not this file.
 */
public abstract class _AnswerDeleteResponse implements Parcelable {

    protected Question mQuestion;

    protected _AnswerDeleteResponse() {
        super();
    }

    protected _AnswerDeleteResponse(Question question) {
        this();
        mQuestion = question;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mQuestion);
    }

    public void readFromParcel(Parcel source) {
        mQuestion = (Question) source.readValue(Question.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
