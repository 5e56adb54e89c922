package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;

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
        parcel.writeParcelable(mQuestion, 0);
    }

    public void readFromParcel(Parcel source) {
        mQuestion = source.readParcelable(Question.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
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
}
