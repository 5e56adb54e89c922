package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewVotes}: its fields, Parcel and JSON forms. Edit ReviewVotes, not this file.
 */
public abstract class ReviewVotesBase implements Parcelable {

    protected VoteTally mVoteTally;

    protected ReviewVotesBase() {
        super();
    }

    public VoteTally getVoteTally() {
        return mVoteTally;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mVoteTally);
    }

    public void readFromParcel(Parcel source) {
        mVoteTally = (VoteTally) source.readValue(VoteTally.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
