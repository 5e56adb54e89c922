package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReportQuestionOrAnswerViewModel}: its fields, Parcel and JSON forms. Edit ReportQuestionOrAnswerViewModel, not this file.
 */
public abstract class _ReportQuestionOrAnswerViewModel implements Parcelable {

    protected Question mQuestion;
    protected Answer mAnswer;
    protected boolean mIsAnonymous;
    protected String comment;
    protected ReportQuestionOrAnswerViewModel.ReasonAlias reasonAlias;

    protected _ReportQuestionOrAnswerViewModel() {
        super();
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    public boolean isAnonymous() {
        return mIsAnonymous;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mQuestion);
        parcel.writeValue(mAnswer);
        parcel.writeInt(mIsAnonymous ? 1 : 0);
        parcel.writeValue(comment);
        parcel.writeSerializable(reasonAlias);
    }

    public void readFromParcel(Parcel source) {
        mQuestion = (Question) source.readValue(Question.class.getClassLoader());
        mAnswer = (Answer) source.readValue(Answer.class.getClassLoader());
        mIsAnonymous = source.readInt() != 0;
        comment = (String) source.readValue(String.class.getClassLoader());
        reasonAlias = (ReportQuestionOrAnswerViewModel.ReasonAlias) source.readSerializable();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsAnonymous = json.optBoolean("is_anonymous");
        if (!json.isNull("comment")) {
            comment = json.optString("comment");
        }
        if (!json.isNull("reason_alias")) {
            reasonAlias = ReportQuestionOrAnswerViewModel.ReasonAlias.fromApiString(json.optString("reason_alias"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_anonymous", mIsAnonymous);
        if (comment != null) {
            json.put("comment", comment);
        }
        if (reasonAlias != null) {
            json.put("reason_alias", reasonAlias.apiString);
        }
        return json;
    }
}
