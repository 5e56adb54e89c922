package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Question}: its fields, Parcel and JSON forms. Edit Question, not this file.
 */
public abstract class _Question implements Parcelable {

    protected BasicBusinessInfo mBusinessInfo;
    protected QuestionAnswer mAnswer;
    protected BasicUserInfo mUser;
    protected UserQuestionInteraction mInteraction;
    protected QuestionAnswer mAnswerId;
    protected String mBusinessId;
    protected UserQuestionInteraction mId;
    protected BasicUserInfo mUserId;
    protected String mText;
    protected BasicBusinessInfo mBusiness;
    protected String mTitle;
    protected int mVoteCount;
    protected Date mDateCreated;
    protected String mQuestionId;
    protected int mVotes;
    protected boolean mAnswerCount;
    protected String mTimeCreated;
    protected boolean mTopAnswer;
    protected String mUserInteraction;
    protected UserQuestionInteraction mUserQuestionInteraction;

    protected _Question() {
        super();
    }

    public QuestionAnswer getAnswer() {
        return mAnswer;
    }

    public BasicUserInfo getUser() {
        return mUser;
    }

    public UserQuestionInteraction getInteraction() {
        return mInteraction;
    }

    public QuestionAnswer getAnswerId() {
        return mAnswerId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public UserQuestionInteraction getId() {
        return mId;
    }

    public BasicUserInfo getUserId() {
        return mUserId;
    }

    public String getText() {
        return mText;
    }

    public BasicBusinessInfo getBusiness() {
        return mBusiness;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getVoteCount() {
        return mVoteCount;
    }

    public boolean getAnswerCount() {
        return mAnswerCount;
    }

    public String getTimeCreated() {
        return mTimeCreated;
    }

    public boolean getTopAnswer() {
        return mTopAnswer;
    }

    public String getUserInteraction() {
        return mUserInteraction;
    }

    public UserQuestionInteraction getUserQuestionInteraction() {
        return mUserQuestionInteraction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mBusinessInfo, 0);
        parcel.writeParcelable(mAnswer, 0);
        parcel.writeParcelable(mUser, 0);
        parcel.writeParcelable(mInteraction, 0);
        parcel.writeParcelable(mAnswerId, 0);
        parcel.writeValue(mBusinessId);
        parcel.writeParcelable(mId, 0);
        parcel.writeParcelable(mUserId, 0);
        parcel.writeValue(mText);
        parcel.writeParcelable(mBusiness, 0);
        parcel.writeValue(mTitle);
        parcel.writeInt(mVoteCount);
        parcel.writeValue(mDateCreated);
        parcel.writeValue(mQuestionId);
        parcel.writeInt(mVotes);
        parcel.writeInt(mAnswerCount ? 1 : 0);
        parcel.writeValue(mTimeCreated);
        parcel.writeInt(mTopAnswer ? 1 : 0);
        parcel.writeValue(mUserInteraction);
        parcel.writeParcelable(mUserQuestionInteraction, 0);
    }

    public void readFromParcel(Parcel source) {
        mBusinessInfo = source.readParcelable(BasicBusinessInfo.class.getClassLoader());
        mAnswer = source.readParcelable(QuestionAnswer.class.getClassLoader());
        mUser = source.readParcelable(BasicUserInfo.class.getClassLoader());
        mInteraction = source.readParcelable(UserQuestionInteraction.class.getClassLoader());
        mAnswerId = source.readParcelable(QuestionAnswer.class.getClassLoader());
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mId = source.readParcelable(UserQuestionInteraction.class.getClassLoader());
        mUserId = source.readParcelable(BasicUserInfo.class.getClassLoader());
        mText = (String) source.readValue(String.class.getClassLoader());
        mBusiness = source.readParcelable(BasicBusinessInfo.class.getClassLoader());
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mVoteCount = source.readInt();
        mDateCreated = (Date) source.readValue(Date.class.getClassLoader());
        mQuestionId = (String) source.readValue(String.class.getClassLoader());
        mVotes = source.readInt();
        mAnswerCount = source.readInt() != 0;
        mTimeCreated = (String) source.readValue(String.class.getClassLoader());
        mTopAnswer = source.readInt() != 0;
        mUserInteraction = (String) source.readValue(String.class.getClassLoader());
        mUserQuestionInteraction = source.readParcelable(UserQuestionInteraction.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_info")) {
            mBusinessInfo = BasicBusinessInfo.CREATOR.parse(json.getJSONObject("business_info"));
        }
        if (!json.isNull("answer")) {
            mAnswer = QuestionAnswer.CREATOR.parse(json.getJSONObject("answer"));
        }
        if (!json.isNull("user")) {
            mUser = BasicUserInfo.CREATOR.parse(json.getJSONObject("user"));
        }
        if (!json.isNull("interaction")) {
            mInteraction = UserQuestionInteraction.CREATOR.parse(json.getJSONObject("interaction"));
        }
        if (!json.isNull("answer_id")) {
            mAnswerId = QuestionAnswer.CREATOR.parse(json.getJSONObject("answer_id"));
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("id")) {
            mId = UserQuestionInteraction.CREATOR.parse(json.getJSONObject("id"));
        }
        if (!json.isNull("user_id")) {
            mUserId = BasicUserInfo.CREATOR.parse(json.getJSONObject("user_id"));
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("business")) {
            mBusiness = BasicBusinessInfo.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        mVoteCount = json.optInt("vote_count");
        mDateCreated = JsonUtil.parseTimestamp(json, "date_created");
        if (!json.isNull("question_id")) {
            mQuestionId = json.optString("question_id");
        }
        mVotes = json.optInt("votes");
        mAnswerCount = json.optBoolean("answer_count");
        if (!json.isNull("time_created")) {
            mTimeCreated = json.optString("time_created");
        }
        mTopAnswer = json.optBoolean("top_answer");
        if (!json.isNull("user_interaction")) {
            mUserInteraction = json.optString("user_interaction");
        }
        if (!json.isNull("user_question_interaction")) {
            mUserQuestionInteraction = UserQuestionInteraction.CREATOR.parse(json.getJSONObject("user_question_interaction"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessInfo != null) {
            json.put("business_info", mBusinessInfo.writeJSON());
        }
        if (mAnswer != null) {
            json.put("answer", mAnswer.writeJSON());
        }
        if (mUser != null) {
            json.put("user", mUser.writeJSON());
        }
        if (mInteraction != null) {
            json.put("interaction", mInteraction.writeJSON());
        }
        if (mAnswerId != null) {
            json.put("answer_id", mAnswerId.writeJSON());
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mId != null) {
            json.put("id", mId.writeJSON());
        }
        if (mUserId != null) {
            json.put("user_id", mUserId.writeJSON());
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mBusiness != null) {
            json.put("business", mBusiness.writeJSON());
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        json.put("vote_count", mVoteCount);
        if (mDateCreated != null) {
            json.put("date_created", mDateCreated.getTime() / 1000);
        }
        if (mQuestionId != null) {
            json.put("question_id", mQuestionId);
        }
        json.put("votes", mVotes);
        json.put("answer_count", mAnswerCount);
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated);
        }
        json.put("top_answer", mTopAnswer);
        if (mUserInteraction != null) {
            json.put("user_interaction", mUserInteraction);
        }
        if (mUserQuestionInteraction != null) {
            json.put("user_question_interaction", mUserQuestionInteraction.writeJSON());
        }
        return json;
    }
}
