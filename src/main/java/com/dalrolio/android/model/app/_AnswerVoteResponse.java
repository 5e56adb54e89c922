package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AnswerVoteResponse}: its fields, Parcel and JSON forms. Edit AnswerVoteResponse, not this file.
 */
public abstract class _AnswerVoteResponse implements Parcelable {

    protected int mVoteCount;

    protected _AnswerVoteResponse() {
        super();
    }

    protected _AnswerVoteResponse(int voteCount) {
        this();
        mVoteCount = voteCount;
    }

    public int getVoteCount() {
        return mVoteCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mVoteCount);
    }

    public void readFromParcel(Parcel source) {
        mVoteCount = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mVoteCount = json.optInt("vote_count");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("vote_count", mVoteCount);
        return json;
    }
}
