package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserQuestionsAndAnswersViewModel}: its fields, Parcel and JSON forms. Edit UserQuestionsAndAnswersViewModel, not this file.
 */
public abstract class _UserQuestionsAndAnswersViewModel implements Parcelable {

    protected boolean mIsLoaded;
    protected String mUserId;
    protected boolean mLoaded;
    protected boolean flag;

    protected _UserQuestionsAndAnswersViewModel() {
        super();
    }

    protected _UserQuestionsAndAnswersViewModel(String userId, boolean loaded) {
        this();
        mUserId = userId;
        mLoaded = loaded;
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
        parcel.writeInt(mIsLoaded ? 1 : 0);
        parcel.writeValue(mUserId);
        parcel.writeInt(mLoaded ? 1 : 0);
        parcel.writeInt(flag ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mIsLoaded = source.readInt() != 0;
        mUserId = (String) source.readValue(String.class.getClassLoader());
        mLoaded = source.readInt() != 0;
        flag = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsLoaded = json.optBoolean("is_loaded");
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        mLoaded = json.optBoolean("loaded");
        flag = json.optBoolean("flag");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_loaded", mIsLoaded);
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        json.put("loaded", mLoaded);
        json.put("flag", flag);
        return json;
    }
}
