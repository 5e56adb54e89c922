package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserQuestionsViewModel}: its fields, Parcel and JSON forms. Edit UserQuestionsViewModel, not this file.
 */
public abstract class _UserQuestionsViewModel implements Parcelable {

    protected List<Question> mQuestions;
    protected boolean mIsLoaded;
    protected String totalCount;
    protected boolean dirty;
    protected String userInfo;
    protected String questions;

    protected _UserQuestionsViewModel() {
        super();
    }

    public List<Question> getQuestions() {
        return mQuestions;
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
        parcel.writeValue(mQuestions);
        parcel.writeInt(mIsLoaded ? 1 : 0);
        parcel.writeValue(totalCount);
        parcel.writeInt(dirty ? 1 : 0);
        parcel.writeValue(userInfo);
        parcel.writeValue(questions);
    }

    public void readFromParcel(Parcel source) {
        mQuestions = (List<Question>) source.readValue(List.class.getClassLoader());
        mIsLoaded = source.readInt() != 0;
        totalCount = (String) source.readValue(String.class.getClassLoader());
        dirty = source.readInt() != 0;
        userInfo = (String) source.readValue(String.class.getClassLoader());
        questions = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsLoaded = json.optBoolean("is_loaded");
        if (!json.isNull("total_count")) {
            totalCount = json.optString("total_count");
        }
        dirty = json.optBoolean("dirty");
        if (!json.isNull("user_info")) {
            userInfo = json.optString("user_info");
        }
        if (!json.isNull("questions")) {
            questions = json.optString("questions");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_loaded", mIsLoaded);
        if (totalCount != null) {
            json.put("total_count", totalCount);
        }
        json.put("dirty", dirty);
        if (userInfo != null) {
            json.put("user_info", userInfo);
        }
        if (questions != null) {
            json.put("questions", questions);
        }
        return json;
    }
}
