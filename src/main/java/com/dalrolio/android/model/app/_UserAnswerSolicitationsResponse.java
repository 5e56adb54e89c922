package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAnswerSolicitationsResponse}: its fields, Parcel and JSON forms. Edit UserAnswerSolicitationsResponse, not this file.
 */
public abstract class _UserAnswerSolicitationsResponse implements Parcelable {

    protected List<Question> mQuestions;

    protected _UserAnswerSolicitationsResponse() {
        super();
    }

    protected _UserAnswerSolicitationsResponse(List<Question> questions) {
        this();
        mQuestions = questions;
    }

    public List<Question> getQuestions() {
        return mQuestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mQuestions);
    }

    public void readFromParcel(Parcel source) {
        mQuestions = (List<Question>) source.readValue(Question.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
