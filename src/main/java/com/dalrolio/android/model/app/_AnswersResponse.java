package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AnswersResponse}: its fields, Parcel and JSON forms. Edit AnswersResponse, not this file.
 */
public abstract class _AnswersResponse implements Parcelable {

    protected List<Answer> mAnswers;
    protected Question mQuestion;
    protected int mTotal;

    protected _AnswersResponse() {
        super();
    }

    protected _AnswersResponse(List<Answer> answers, Question question, int total) {
        this();
        mAnswers = answers;
        mQuestion = question;
        mTotal = total;
    }

    public List<Answer> getAnswers() {
        return mAnswers;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public int getTotal() {
        return mTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnswers);
        parcel.writeValue(mQuestion);
        parcel.writeInt(mTotal);
    }

    public void readFromParcel(Parcel source) {
        mAnswers = (List<Answer>) source.readValue(Answer.class.getClassLoader());
        mQuestion = (Question) source.readValue(Question.class.getClassLoader());
        mTotal = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mTotal = json.optInt("total");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("total", mTotal);
        return json;
    }
}
