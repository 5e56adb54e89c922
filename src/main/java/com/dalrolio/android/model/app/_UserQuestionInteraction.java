package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserQuestionInteraction}: its fields, Parcel and JSON forms. Edit UserQuestionInteraction, not this file.
 */
public abstract class _UserQuestionInteraction implements Parcelable {

    protected Answer mAnswer;
    protected boolean mIsVisible;
    protected boolean mIsRead;
    protected boolean mIsHelpful;
    protected String mQuestionId;
    protected String mUserId;
    protected boolean mVisible;
    protected boolean mHelpfulRead;
    protected boolean mHelpful;
    protected boolean mActive;
    protected boolean mHasAnswered;
    protected boolean mIsFollowing;
    protected boolean mHasVoted;
    protected String mAnswerId;
    protected boolean flag;

    protected _UserQuestionInteraction() {
        super();
    }

    protected _UserQuestionInteraction(Answer answer, String questionId, String userId, boolean visible, boolean helpfulRead, boolean helpful, boolean active) {
        this();
        mAnswer = answer;
        mQuestionId = questionId;
        mUserId = userId;
        mVisible = visible;
        mHelpfulRead = helpfulRead;
        mHelpful = helpful;
        mActive = active;
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public boolean isHelpful() {
        return mIsHelpful;
    }

    public boolean hasAnswered() {
        return mHasAnswered;
    }

    public boolean isFollowing() {
        return mIsFollowing;
    }

    public boolean hasVoted() {
        return mHasVoted;
    }

    public String getAnswerId() {
        return mAnswerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAnswer);
        parcel.writeInt(mIsVisible ? 1 : 0);
        parcel.writeInt(mIsRead ? 1 : 0);
        parcel.writeInt(mIsHelpful ? 1 : 0);
        parcel.writeValue(mQuestionId);
        parcel.writeValue(mUserId);
        parcel.writeInt(mVisible ? 1 : 0);
        parcel.writeInt(mHelpfulRead ? 1 : 0);
        parcel.writeInt(mHelpful ? 1 : 0);
        parcel.writeInt(mActive ? 1 : 0);
        parcel.writeInt(mHasAnswered ? 1 : 0);
        parcel.writeInt(mIsFollowing ? 1 : 0);
        parcel.writeInt(mHasVoted ? 1 : 0);
        parcel.writeValue(mAnswerId);
        parcel.writeInt(flag ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mAnswer = (Answer) source.readValue(Answer.class.getClassLoader());
        mIsVisible = source.readInt() != 0;
        mIsRead = source.readInt() != 0;
        mIsHelpful = source.readInt() != 0;
        mQuestionId = (String) source.readValue(String.class.getClassLoader());
        mUserId = (String) source.readValue(String.class.getClassLoader());
        mVisible = source.readInt() != 0;
        mHelpfulRead = source.readInt() != 0;
        mHelpful = source.readInt() != 0;
        mActive = source.readInt() != 0;
        mHasAnswered = source.readInt() != 0;
        mIsFollowing = source.readInt() != 0;
        mHasVoted = source.readInt() != 0;
        mAnswerId = (String) source.readValue(String.class.getClassLoader());
        flag = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsVisible = json.optBoolean("is_visible");
        mIsRead = json.optBoolean("is_read");
        mIsHelpful = json.optBoolean("is_helpful");
        if (!json.isNull("question_id")) {
            mQuestionId = json.optString("question_id");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        mVisible = json.optBoolean("visible");
        mHelpfulRead = json.optBoolean("helpful_read");
        mHelpful = json.optBoolean("helpful");
        mActive = json.optBoolean("active");
        mHasAnswered = json.optBoolean("has_answered");
        mIsFollowing = json.optBoolean("is_following");
        mHasVoted = json.optBoolean("has_voted");
        if (!json.isNull("answer_id")) {
            mAnswerId = json.optString("answer_id");
        }
        flag = json.optBoolean("flag");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_visible", mIsVisible);
        json.put("is_read", mIsRead);
        json.put("is_helpful", mIsHelpful);
        if (mQuestionId != null) {
            json.put("question_id", mQuestionId);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        json.put("visible", mVisible);
        json.put("helpful_read", mHelpfulRead);
        json.put("helpful", mHelpful);
        json.put("active", mActive);
        json.put("has_answered", mHasAnswered);
        json.put("is_following", mIsFollowing);
        json.put("has_voted", mHasVoted);
        if (mAnswerId != null) {
            json.put("answer_id", mAnswerId);
        }
        json.put("flag", flag);
        return json;
    }
}
