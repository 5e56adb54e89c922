package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAnswersViewModel}: its fields, Parcel and JSON forms. Edit UserAnswersViewModel, not this file.
 */
public abstract class _UserAnswersViewModel implements Parcelable {

    protected List<Answer> mAnswers;
    protected Map<String, Question> mQuestions;
    protected BasicUserInfo mUserInfo;
    protected boolean mIsLoaded;
    protected boolean flag;
    protected String userInfo;
    protected String totalCount;
    protected String answers;

    protected _UserAnswersViewModel() {
        super();
    }

    public List<Answer> getAnswers() {
        return mAnswers;
    }

    public Map<String, Question> getQuestions() {
        return mQuestions;
    }

    public BasicUserInfo getUserInfo() {
        return mUserInfo;
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnswers);
        parcel.writeValue(mQuestions);
        parcel.writeValue(mUserInfo);
        parcel.writeInt(mIsLoaded ? 1 : 0);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeValue(userInfo);
        parcel.writeValue(totalCount);
        parcel.writeValue(answers);
    }

    public void readFromParcel(Parcel source) {
        mAnswers = (List<Answer>) source.readValue(List.class.getClassLoader());
        mQuestions = (Map<String, Question>) source.readValue(Map.class.getClassLoader());
        mUserInfo = (BasicUserInfo) source.readValue(BasicUserInfo.class.getClassLoader());
        mIsLoaded = source.readInt() != 0;
        flag = source.readInt() != 0;
        userInfo = (String) source.readValue(String.class.getClassLoader());
        totalCount = (String) source.readValue(String.class.getClassLoader());
        answers = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsLoaded = json.optBoolean("is_loaded");
        flag = json.optBoolean("flag");
        if (!json.isNull("user_info")) {
            userInfo = json.optString("user_info");
        }
        if (!json.isNull("total_count")) {
            totalCount = json.optString("total_count");
        }
        if (!json.isNull("answers")) {
            answers = json.optString("answers");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_loaded", mIsLoaded);
        json.put("flag", flag);
        if (userInfo != null) {
            json.put("user_info", userInfo);
        }
        if (totalCount != null) {
            json.put("total_count", totalCount);
        }
        if (answers != null) {
            json.put("answers", answers);
        }
        return json;
    }
}
