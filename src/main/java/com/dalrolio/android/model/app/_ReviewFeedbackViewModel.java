package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewFeedbackViewModel}: its fields, Parcel and JSON forms. Edit ReviewFeedbackViewModel, not this file.
 */
public abstract class _ReviewFeedbackViewModel implements Parcelable {

    protected String mReviewId;
    protected int mHelpfulTotal;
    protected int mTotal;
    protected ArrayList<ReviewVotes> mVotes;
    protected boolean mHasSubmittedVote;

    protected _ReviewFeedbackViewModel() {
        super();
    }

    public String getReviewId() {
        return mReviewId;
    }

    public int getHelpfulTotal() {
        return mHelpfulTotal;
    }

    public int getTotal() {
        return mTotal;
    }

    public ArrayList<ReviewVotes> getVotes() {
        return mVotes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mReviewId);
        parcel.writeInt(mHelpfulTotal);
        parcel.writeInt(mTotal);
        parcel.writeValue(mVotes);
        parcel.writeInt(mHasSubmittedVote ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mReviewId = (String) source.readValue(String.class.getClassLoader());
        mHelpfulTotal = source.readInt();
        mTotal = source.readInt();
        mVotes = (ArrayList<ReviewVotes>) source.readValue(ReviewVotes.class.getClassLoader());
        mHasSubmittedVote = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("review_id")) {
            mReviewId = json.optString("review_id");
        }
        mHelpfulTotal = json.optInt("helpful_total");
        mTotal = json.optInt("total");
        mHasSubmittedVote = json.optBoolean("has_submitted_vote");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mReviewId != null) {
            json.put("review_id", mReviewId);
        }
        json.put("helpful_total", mHelpfulTotal);
        json.put("total", mTotal);
        json.put("has_submitted_vote", mHasSubmittedVote);
        return json;
    }
}
