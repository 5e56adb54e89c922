package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAnswersResponse}: its fields, Parcel and JSON forms. Edit UserAnswersResponse, not this file.
 */
public abstract class _UserAnswersResponse implements Parcelable {

    protected BasicUserInfo mUserInfo;
    protected List<Answer> mAnswers;
    protected Map<String, Question> mQuestions;
    protected int mTotalCount;

    protected _UserAnswersResponse() {
        super();
    }

    protected _UserAnswersResponse(BasicUserInfo userInfo, List<Answer> answers, Map<String, Question> questions, int totalCount) {
        this();
        mUserInfo = userInfo;
        mAnswers = answers;
        mQuestions = questions;
        mTotalCount = totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mUserInfo);
        parcel.writeValue(mAnswers);
        parcel.writeValue(mQuestions);
        parcel.writeInt(mTotalCount);
    }

    public void readFromParcel(Parcel source) {
        mUserInfo = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
        mAnswers = (List<Answer>) source.readValue(Answer.class.getClassLoader());
        mQuestions = (Map<String, Question>) source.readValue(Question.class.getClassLoader());
        mTotalCount = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mTotalCount = json.optInt("total_count");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("total_count", mTotalCount);
        return json;
    }
}
