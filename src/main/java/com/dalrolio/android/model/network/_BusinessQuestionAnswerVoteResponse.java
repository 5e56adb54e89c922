package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessQuestionAnswerVoteResponse}: its fields, Parcel and JSON forms. Edit BusinessQuestionAnswerVoteResponse, not this file.
 */
public abstract class _BusinessQuestionAnswerVoteResponse implements Parcelable {

    protected int mVoteCount;

    protected _BusinessQuestionAnswerVoteResponse() {
        super();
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

    public void readFromParcel(Parcel parcelSource) {
        mVoteCount = parcelSource.readInt();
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
