package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewVotes}: its fields, Parcel and JSON forms. Edit ReviewVotes, not this file.
 */
public abstract class ReviewVotesBase implements Parcelable {

    protected String reviewId;
    protected ReviewerInfo reviewer;
    protected VoteTally voteTally;
    protected ReviewVotes.ReviewFeedbackValue feedbackValue;
    protected User user;

    protected ReviewVotesBase() {
        super();
    }

    public VoteTally getVoteTally() {
        return voteTally;
    }

    public ReviewVotes.ReviewFeedbackValue getFeedbackValue() {
        return feedbackValue;
    }

    /** The user who voted. */
    public User getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(reviewId);
        parcel.writeValue(reviewer);
        parcel.writeValue(voteTally);
        parcel.writeSerializable(feedbackValue);
        parcel.writeParcelable(user, flags);
    }

    public void readFromParcel(Parcel source) {
        reviewId = (String) source.readValue(String.class.getClassLoader());
        reviewer = (ReviewerInfo) source.readValue(ReviewerInfo.class.getClassLoader());
        voteTally = (VoteTally) source.readValue(VoteTally.class.getClassLoader());
        feedbackValue = (ReviewVotes.ReviewFeedbackValue) source.readSerializable();
        user = source.readParcelable(User.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("review_id")) {
            reviewId = json.optString("review_id");
        }
        if (!json.isNull("feedback_value")) {
            feedbackValue = ReviewVotes.ReviewFeedbackValue.fromApiString(json.optString("feedback_value"));
        }
        if (!json.isNull("user")) {
            user = User.CREATOR.parse(json.getJSONObject("user"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (reviewId != null) {
            json.put("review_id", reviewId);
        }
        if (feedbackValue != null) {
            json.put("feedback_value", feedbackValue.apiString);
        }
        if (user != null) {
            json.put("user", user.writeJSON());
        }
        return json;
    }
}
