package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewFeedbackBundle}: its fields, Parcel and JSON forms. Edit ReviewFeedbackBundle, not this file.
 */
public abstract class _ReviewFeedbackBundle implements Parcelable {

    protected List<ReviewVotes> mVotes;
    protected int mHelpfulCount;
    protected int mTotalCount;
    protected int mHelpfulTotal;
    protected int mTotal;

    protected _ReviewFeedbackBundle() {
        super();
    }

    public List<ReviewVotes> getVotes() {
        return mVotes;
    }

    public int getHelpfulCount() {
        return mHelpfulCount;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mVotes);
        parcel.writeInt(mHelpfulCount);
        parcel.writeInt(mTotalCount);
        parcel.writeInt(mHelpfulTotal);
        parcel.writeInt(mTotal);
    }

    public void readFromParcel(Parcel source) {
        mVotes = (List<ReviewVotes>) source.readValue(ReviewVotes.class.getClassLoader());
        mHelpfulCount = source.readInt();
        mTotalCount = source.readInt();
        mHelpfulTotal = source.readInt();
        mTotal = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mHelpfulCount = json.optInt("helpful_count");
        mTotalCount = json.optInt("total_count");
        mHelpfulTotal = json.optInt("helpful_total");
        mTotal = json.optInt("total");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("helpful_count", mHelpfulCount);
        json.put("total_count", mTotalCount);
        json.put("helpful_total", mHelpfulTotal);
        json.put("total", mTotal);
        return json;
    }
}
