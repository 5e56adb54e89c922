package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserQuestionsResponse}: its fields, Parcel and JSON forms. Edit UserQuestionsResponse, not this file.
 */
public abstract class _UserQuestionsResponse implements Parcelable {

    protected BasicUserInfo mUserInfo;
    protected List<Question> mQuestions;
    protected int mTotalCount;

    protected _UserQuestionsResponse() {
        super();
    }

    protected _UserQuestionsResponse(BasicUserInfo userInfo, List<Question> questions, int totalCount) {
        this();
        mUserInfo = userInfo;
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
        parcel.writeValue(mQuestions);
        parcel.writeInt(mTotalCount);
    }

    public void readFromParcel(Parcel source) {
        mUserInfo = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
        mQuestions = (List<Question>) source.readValue(Question.class.getClassLoader());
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
