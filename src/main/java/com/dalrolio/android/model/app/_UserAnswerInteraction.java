package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAnswerInteraction}: its fields, Parcel and JSON forms. Edit UserAnswerInteraction, not this file.
 */
public abstract class _UserAnswerInteraction implements Parcelable {

    protected boolean mIsResolved;
    protected AnswerVoteType mType;
    protected String mAnswerId;
    protected String mUserId;
    protected boolean mVisibilty;
    protected boolean mActive;
    protected boolean mHasVoted;
    protected String mVote;
    protected AnswerVoteType type;

    protected _UserAnswerInteraction() {
        super();
    }

    protected _UserAnswerInteraction(AnswerVoteType type, String answerId, String userId, boolean visibilty, boolean active) {
        this();
        mType = type;
        mAnswerId = answerId;
        mUserId = userId;
        mVisibilty = visibilty;
        mActive = active;
    }

    public boolean isResolved() {
        return mIsResolved;
    }

    public AnswerVoteType getType() {
        return mType;
    }

    public boolean hasVoted() {
        return mHasVoted;
    }

    public String getVote() {
        return mVote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mIsResolved ? 1 : 0);
        parcel.writeSerializable(mType);
        parcel.writeValue(mAnswerId);
        parcel.writeValue(mUserId);
        parcel.writeInt(mVisibilty ? 1 : 0);
        parcel.writeInt(mActive ? 1 : 0);
        parcel.writeInt(mHasVoted ? 1 : 0);
        parcel.writeValue(mVote);
        parcel.writeSerializable(type);
    }

    public void readFromParcel(Parcel source) {
        mIsResolved = source.readInt() != 0;
        mType = (AnswerVoteType) source.readSerializable();
        mAnswerId = (String) source.readValue(String.class.getClassLoader());
        mUserId = (String) source.readValue(String.class.getClassLoader());
        mVisibilty = source.readInt() != 0;
        mActive = source.readInt() != 0;
        mHasVoted = source.readInt() != 0;
        mVote = (String) source.readValue(String.class.getClassLoader());
        type = (AnswerVoteType) source.readSerializable();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsResolved = json.optBoolean("is_resolved");
        if (!json.isNull("type")) {
            mType = AnswerVoteType.fromApiString(json.optString("type"));
        }
        if (!json.isNull("answer_id")) {
            mAnswerId = json.optString("answer_id");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        mVisibilty = json.optBoolean("visibilty");
        mActive = json.optBoolean("active");
        mHasVoted = json.optBoolean("has_voted");
        if (!json.isNull("vote")) {
            mVote = json.optString("vote");
        }
        if (!json.isNull("type")) {
            type = AnswerVoteType.fromApiString(json.optString("type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_resolved", mIsResolved);
        if (mAnswerId != null) {
            json.put("answer_id", mAnswerId);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        json.put("visibilty", mVisibilty);
        json.put("active", mActive);
        json.put("has_voted", mHasVoted);
        if (mVote != null) {
            json.put("vote", mVote);
        }
        return json;
    }
}
