package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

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

    public void readFromParcel(Parcel in) {
        mVoteCount = in.readInt();
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        mVoteCount = json.optInt("vote_count");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("vote_count", mVoteCount);
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _BusinessQuestionAnswerVoteResponse that = (_BusinessQuestionAnswerVoteResponse) object;
        return mVoteCount == that.mVoteCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mVoteCount);
    }

}
