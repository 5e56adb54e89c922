package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessQuestionAnswersResponse}: its fields, Parcel and JSON forms. Edit BusinessQuestionAnswersResponse, not this file.
 */
public abstract class _BusinessQuestionAnswersResponse implements Parcelable {

    protected List<QuestionAnswer> mAnswers;
    protected int mCount;
    protected Question mQuestion;

    protected _BusinessQuestionAnswersResponse() {
        super();
    }

    public List<QuestionAnswer> getAnswers() {
        return mAnswers;
    }

    public int getCount() {
        return mCount;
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
        parcel.writeValue(mAnswers);
        parcel.writeInt(mCount);
        parcel.writeValue(mQuestion);
    }

    public void readFromParcel(Parcel in) {
        mAnswers = (List<QuestionAnswer>) in.readValue(_BusinessQuestionAnswersResponse.class.getClassLoader());
        mCount = in.readInt();
        mQuestion = (Question) in.readValue(_BusinessQuestionAnswersResponse.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("answers")) {
            mAnswers = JsonUtil.parseJsonList(json.getJSONArray("answers"), QuestionAnswer.CREATOR);
        } else {
            mAnswers = new ArrayList<QuestionAnswer>();
        }
        mCount = json.optInt("count");
        if (!json.isNull("question")) {
            mQuestion = Question.CREATOR.parse(json.getJSONObject("question"));
        }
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
        json.put("count", mCount);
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
        _BusinessQuestionAnswersResponse that = (_BusinessQuestionAnswersResponse) object;
        return Objects.equals(mAnswers, that.mAnswers)
                && mCount == that.mCount
                && Objects.equals(mQuestion, that.mQuestion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAnswers, mCount, mQuestion);
    }

}
