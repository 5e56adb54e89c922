package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.ReviewDraft;
import com.dalrolio.android.serializable.ReviewThreshold;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link WriteReviewBundle}: its fields, Parcel and JSON forms. Edit WriteReviewBundle, not this file.
 */
public abstract class _WriteReviewBundle implements Parcelable {

    protected List<ReviewThreshold> mReviewThresholds;
    protected String businessId;
    protected boolean etherealReview;
    protected ReviewDraft reviewDraft;
    protected String rating;
    protected int points;
    protected ArrayList<ReviewThreshold> reviewThresholds;
    protected String relevantText;

    protected _WriteReviewBundle() {
        super();
    }

    public List<ReviewThreshold> getReviewThresholds() {
        return mReviewThresholds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mReviewThresholds);
        parcel.writeValue(businessId);
        parcel.writeInt(etherealReview ? 1 : 0);
        parcel.writeValue(reviewDraft);
        parcel.writeValue(rating);
        parcel.writeInt(points);
        parcel.writeValue(reviewThresholds);
        parcel.writeValue(relevantText);
    }

    public void readFromParcel(Parcel parcelSource) {
        mReviewThresholds = (List<ReviewThreshold>) parcelSource.readValue(ReviewThreshold.class.getClassLoader());
        businessId = (String) parcelSource.readValue(String.class.getClassLoader());
        etherealReview = parcelSource.readInt() != 0;
        reviewDraft = (ReviewDraft) parcelSource.readValue(ReviewDraft.class.getClassLoader());
        rating = (String) parcelSource.readValue(String.class.getClassLoader());
        points = parcelSource.readInt();
        reviewThresholds = (ArrayList<ReviewThreshold>) parcelSource.readValue(ReviewThreshold.class.getClassLoader());
        relevantText = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_id")) {
            businessId = json.optString("business_id");
        }
        etherealReview = json.optBoolean("ethereal_review");
        if (!json.isNull("rating")) {
            rating = json.optString("rating");
        }
        points = json.optInt("points");
        if (!json.isNull("relevant_text")) {
            relevantText = json.optString("relevant_text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (businessId != null) {
            json.put("business_id", businessId);
        }
        json.put("ethereal_review", etherealReview);
        if (rating != null) {
            json.put("rating", rating);
        }
        json.put("points", points);
        if (relevantText != null) {
            json.put("relevant_text", relevantText);
        }
        return json;
    }
}
