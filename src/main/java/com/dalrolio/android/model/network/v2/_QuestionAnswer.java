package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuestionAnswer}: its fields, Parcel and JSON forms. Edit QuestionAnswer, not this file.
 */
public abstract class _QuestionAnswer implements Parcelable {

    protected BasicBizUserInfo mBizUser;
    protected BasicUserInfo mUser;
    protected UserAnswerInteraction mInteraction;
    protected String mDateCreated;
    protected boolean mBizUserId;
    protected boolean mId;
    protected boolean mUserId;
    protected boolean mIsFromUser;
    protected String mText;
    protected UserAnswerInteraction mUserAnswerInteraction;

    protected _QuestionAnswer() {
        super();
    }

    public BasicUserInfo getUser() {
        return mUser;
    }

    public boolean getBizUserId() {
        return mBizUserId;
    }

    public boolean getId() {
        return mId;
    }

    public boolean getUserId() {
        return mUserId;
    }

    public boolean isFromUser() {
        return mIsFromUser;
    }

    public String getText() {
        return mText;
    }

    public UserAnswerInteraction getUserAnswerInteraction() {
        return mUserAnswerInteraction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mBizUser, 0);
        parcel.writeParcelable(mUser, 0);
        parcel.writeParcelable(mInteraction, 0);
        parcel.writeValue(mDateCreated);
        parcel.writeInt(mBizUserId ? 1 : 0);
        parcel.writeInt(mId ? 1 : 0);
        parcel.writeInt(mUserId ? 1 : 0);
        parcel.writeInt(mIsFromUser ? 1 : 0);
        parcel.writeValue(mText);
        parcel.writeParcelable(mUserAnswerInteraction, 0);
    }

    public void readFromParcel(Parcel source) {
        mBizUser = source.readParcelable(BasicBizUserInfo.class.getClassLoader());
        mUser = source.readParcelable(BasicUserInfo.class.getClassLoader());
        mInteraction = source.readParcelable(UserAnswerInteraction.class.getClassLoader());
        mDateCreated = (String) source.readValue(String.class.getClassLoader());
        mBizUserId = source.readInt() != 0;
        mId = source.readInt() != 0;
        mUserId = source.readInt() != 0;
        mIsFromUser = source.readInt() != 0;
        mText = (String) source.readValue(String.class.getClassLoader());
        mUserAnswerInteraction = source.readParcelable(UserAnswerInteraction.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("biz_user")) {
            mBizUser = BasicBizUserInfo.CREATOR.parse(json.getJSONObject("biz_user"));
        }
        if (!json.isNull("user")) {
            mUser = BasicUserInfo.CREATOR.parse(json.getJSONObject("user"));
        }
        if (!json.isNull("interaction")) {
            mInteraction = UserAnswerInteraction.CREATOR.parse(json.getJSONObject("interaction"));
        }
        if (!json.isNull("date_created")) {
            mDateCreated = json.optString("date_created");
        }
        mBizUserId = json.optBoolean("biz_user_id");
        mId = json.optBoolean("id");
        mUserId = json.optBoolean("user_id");
        mIsFromUser = json.optBoolean("is_from_user");
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("user_answer_interaction")) {
            mUserAnswerInteraction = UserAnswerInteraction.CREATOR.parse(json.getJSONObject("user_answer_interaction"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBizUser != null) {
            json.put("biz_user", mBizUser.writeJSON());
        }
        if (mUser != null) {
            json.put("user", mUser.writeJSON());
        }
        if (mInteraction != null) {
            json.put("interaction", mInteraction.writeJSON());
        }
        if (mDateCreated != null) {
            json.put("date_created", mDateCreated);
        }
        json.put("biz_user_id", mBizUserId);
        json.put("id", mId);
        json.put("user_id", mUserId);
        json.put("is_from_user", mIsFromUser);
        if (mText != null) {
            json.put("text", mText);
        }
        if (mUserAnswerInteraction != null) {
            json.put("user_answer_interaction", mUserAnswerInteraction.writeJSON());
        }
        return json;
    }
}
