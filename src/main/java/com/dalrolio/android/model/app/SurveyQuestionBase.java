package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedbackSurveyQuestion}: its fields, Parcel and JSON forms. Edit FeedbackSurveyQuestion, not this file.
 */
public abstract class SurveyQuestionBase implements Parcelable {

    protected List<Integer> mLayoutRowSizes;
    protected List<FeedbackSurveyAnswer> mAnswers;

    protected SurveyQuestionBase() {
        super();
    }

    public List<Integer> getLayoutRowSizes() {
        return mLayoutRowSizes;
    }

    public List<FeedbackSurveyAnswer> getAnswers() {
        return mAnswers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLayoutRowSizes);
        parcel.writeValue(mAnswers);
    }

    public void readFromParcel(Parcel source) {
        mLayoutRowSizes = (List<Integer>) source.readValue(List.class.getClassLoader());
        mAnswers = (List<FeedbackSurveyAnswer>) source.readValue(List.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
