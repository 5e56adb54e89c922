package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.ui.activities.businesspage.questions.answer.AnswerQuestionContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AnswerQuestionViewModel}: its fields, Parcel and JSON forms. Edit AnswerQuestionViewModel, not this file.
 */
public abstract class _AnswerQuestionViewModel implements Parcelable {

    protected Answer mAnswer;
    protected AnswerQuestionContract.Source mSource;

    protected _AnswerQuestionViewModel() {
        super();
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    public AnswerQuestionContract.Source getSource() {
        return mSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnswer);
        parcel.writeValue(mSource);
    }

    public void readFromParcel(Parcel source) {
        mAnswer = (Answer) source.readValue(Answer.class.getClassLoader());
        mSource = (AnswerQuestionContract.Source) source.readValue(AnswerQuestionContract.Source.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
