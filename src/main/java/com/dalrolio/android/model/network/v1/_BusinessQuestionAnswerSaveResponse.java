package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessQuestionAnswerSaveResponse}: its fields, Parcel and JSON forms. Edit BusinessQuestionAnswerSaveResponse, not this file.
 */
public abstract class _BusinessQuestionAnswerSaveResponse implements Parcelable {

    protected Question mQuestion;
    protected QuestionAnswer mAnswer;

    protected _BusinessQuestionAnswerSaveResponse() {
        super();
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public QuestionAnswer getAnswer() {
        return mAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mQuestion, 0);
        parcel.writeParcelable(mAnswer, 0);
    }

    public void readFromParcel(Parcel source) {
        mQuestion = source.readParcelable(Question.class.getClassLoader());
        mAnswer = source.readParcelable(QuestionAnswer.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("question")) {
            mQuestion = Question.CREATOR.parse(json.getJSONObject("question"));
        }
        if (!json.isNull("answer")) {
            mAnswer = QuestionAnswer.CREATOR.parse(json.getJSONObject("answer"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mQuestion != null) {
            json.put("question", mQuestion.writeJSON());
        }
        if (mAnswer != null) {
            json.put("answer", mAnswer.writeJSON());
        }
        return json;
    }
}
