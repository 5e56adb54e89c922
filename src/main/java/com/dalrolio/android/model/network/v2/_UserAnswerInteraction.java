package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAnswerInteraction}: its fields, Parcel and JSON forms. Edit UserAnswerInteraction, not this file.
 */
public abstract class _UserAnswerInteraction implements Parcelable {

    protected boolean mIsResolved;
    protected String mAnswerId;
    protected String mUserId;
    protected boolean mVisibilty;
    protected boolean mActive;
    protected boolean mHasVoted;
    protected String mVote;

    protected _UserAnswerInteraction() {
        super();
    }

    public boolean isResolved() {
        return mIsResolved;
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
        parcel.writeValue(mAnswerId);
        parcel.writeValue(mUserId);
        parcel.writeInt(mVisibilty ? 1 : 0);
        parcel.writeInt(mActive ? 1 : 0);
        parcel.writeInt(mHasVoted ? 1 : 0);
        parcel.writeValue(mVote);
    }

    public void readFromParcel(Parcel source) {
        mIsResolved = source.readInt() != 0;
        mAnswerId = (String) source.readValue(String.class.getClassLoader());
        mUserId = (String) source.readValue(String.class.getClassLoader());
        mVisibilty = source.readInt() != 0;
        mActive = source.readInt() != 0;
        mHasVoted = source.readInt() != 0;
        mVote = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsResolved = json.optBoolean("is_resolved");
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
