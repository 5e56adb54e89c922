package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuestionsResponse}: its fields, Parcel and JSON forms. Edit QuestionsResponse, not this file.
 */
public abstract class _QuestionsResponse implements Parcelable {

    protected List<Question> mQuestions;
    protected int mTotal;

    protected _QuestionsResponse() {
        super();
    }

    protected _QuestionsResponse(List<Question> questions, int total) {
        this();
        mQuestions = questions;
        mTotal = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mQuestions);
        parcel.writeInt(mTotal);
    }

    public void readFromParcel(Parcel source) {
        mQuestions = (List<Question>) source.readValue(Question.class.getClassLoader());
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
