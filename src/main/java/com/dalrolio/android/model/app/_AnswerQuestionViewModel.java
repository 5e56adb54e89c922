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
    protected String text;
    protected boolean anonymous;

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
        parcel.writeValue(text);
        parcel.writeInt(anonymous ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mAnswer = (Answer) source.readValue(Answer.class.getClassLoader());
        mSource = (AnswerQuestionContract.Source) source.readValue(AnswerQuestionContract.Source.class.getClassLoader());
        text = (String) source.readValue(String.class.getClassLoader());
        anonymous = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
        anonymous = json.optBoolean("anonymous");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (text != null) {
            json.put("text", text);
        }
        json.put("anonymous", anonymous);
        return json;
    }
}
