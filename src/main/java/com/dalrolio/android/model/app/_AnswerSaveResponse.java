package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AnswerSaveResponse}: its fields, Parcel and JSON forms. Edit AnswerSaveResponse, not this file.
 */
public abstract class _AnswerSaveResponse implements Parcelable {

    protected Answer mAnswer;
    protected Question mQuestion;

    protected _AnswerSaveResponse() {
        super();
    }

    protected _AnswerSaveResponse(Answer answer, Question question) {
        this();
        mAnswer = answer;
        mQuestion = question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnswer);
        parcel.writeValue(mQuestion);
    }

    public void readFromParcel(Parcel source) {
        mAnswer = (Answer) source.readValue(Answer.class.getClassLoader());
        mQuestion = (Question) source.readValue(Question.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
