package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessQuestionAnswerDeleteResponse}: its fields, Parcel and JSON forms. Edit BusinessQuestionAnswerDeleteResponse, not this file.
 */
public abstract class _BusinessQuestionAnswerDeleteResponse implements Parcelable {

    protected Question mQuestion;

    protected _BusinessQuestionAnswerDeleteResponse() {
        super();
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

    public void readFromParcel(Parcel in) {
        mQuestion = (Question) in.readValue(_BusinessQuestionAnswerDeleteResponse.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("question")) {
            mQuestion = Question.CREATOR.parse(json.getJSONObject("question"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mQuestion != null) {
            json.put("question", mQuestion.writeJSON());
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _BusinessQuestionAnswerDeleteResponse that = (_BusinessQuestionAnswerDeleteResponse) object;
        return Objects.equals(mQuestion, that.mQuestion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mQuestion);
    }

}
