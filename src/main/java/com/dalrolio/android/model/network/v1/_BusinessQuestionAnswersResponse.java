package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessQuestionAnswersResponse}: its fields, Parcel and JSON forms. Edit BusinessQuestionAnswersResponse, not this file.
 */
public abstract class _BusinessQuestionAnswersResponse implements Parcelable {

    protected List<QuestionAnswer> mAnswers;
    protected Question mQuestion;
    protected int mTotal;

    protected _BusinessQuestionAnswersResponse() {
        super();
    }

    public List<QuestionAnswer> getAnswers() {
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
        parcel.writeTypedList(mAnswers);
        parcel.writeParcelable(mQuestion, 0);
        parcel.writeInt(mTotal);
    }

    public void readFromParcel(Parcel source) {
        mAnswers = source.createTypedArrayList(QuestionAnswer.CREATOR);
        mQuestion = source.readParcelable(Question.class.getClassLoader());
        mTotal = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("answers")) {
            mAnswers = JsonUtil.parseJsonList(json.optJSONArray("answers"), QuestionAnswer.CREATOR);
        } else {
            mAnswers = new ArrayList<QuestionAnswer>();
        }
        if (!json.isNull("question")) {
            mQuestion = Question.CREATOR.parse(json.getJSONObject("question"));
        }
        mTotal = json.optInt("total");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAnswers != null) {
            JSONArray array = new JSONArray();
            for (QuestionAnswer item : mAnswers) {
                array.put(item.writeJSON());
            }
            json.put("answers", array);
        }
        if (mQuestion != null) {
            json.put("question", mQuestion.writeJSON());
        }
        json.put("total", mTotal);
        return json;
    }
}
