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
    protected BasicBizUserInfo mBizUserId;
    protected String mId;
    protected BasicUserInfo mUserId;
    protected boolean mIsFromUser;
    protected String mText;
    protected UserAnswerInteraction mUserAnswerInteraction;

    protected _QuestionAnswer() {
        super();
    }

    public BasicUserInfo getUser() {
        return mUser;
    }

    public BasicBizUserInfo getBizUserId() {
        return mBizUserId;
    }

    public String getId() {
        return mId;
    }

    public BasicUserInfo getUserId() {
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
        parcel.writeParcelable(mBizUserId, 0);
        parcel.writeValue(mId);
        parcel.writeParcelable(mUserId, 0);
        parcel.writeInt(mIsFromUser ? 1 : 0);
        parcel.writeValue(mText);
        parcel.writeParcelable(mUserAnswerInteraction, 0);
    }

    public void readFromParcel(Parcel source) {
        mBizUser = source.readParcelable(BasicBizUserInfo.class.getClassLoader());
        mUser = source.readParcelable(BasicUserInfo.class.getClassLoader());
        mInteraction = source.readParcelable(UserAnswerInteraction.class.getClassLoader());
        mDateCreated = (String) source.readValue(String.class.getClassLoader());
        mBizUserId = source.readParcelable(BasicBizUserInfo.class.getClassLoader());
        mId = (String) source.readValue(String.class.getClassLoader());
        mUserId = source.readParcelable(BasicUserInfo.class.getClassLoader());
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
        if (!json.isNull("biz_user_id")) {
            mBizUserId = BasicBizUserInfo.CREATOR.parse(json.getJSONObject("biz_user_id"));
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("user_id")) {
            mUserId = BasicUserInfo.CREATOR.parse(json.getJSONObject("user_id"));
        }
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
        if (mBizUserId != null) {
            json.put("biz_user_id", mBizUserId.writeJSON());
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId.writeJSON());
        }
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
