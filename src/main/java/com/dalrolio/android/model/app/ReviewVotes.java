/*
 * Parcelable vote record for one review, tying a review id and reviewer to a vote tally and the
 * chosen feedback value. The CREATOR restores a blank instance through readFromParcel, while the
 * public constructor sets the inherited fields directly.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewVotes extends ReviewVotesBase {
    public static final Parcelable.Creator<ReviewVotes> CREATOR = new Parcelable.Creator<ReviewVotes>() {
        @Override
        public ReviewVotes[] newArray(final int size) {
            return new ReviewVotes[size];
        }

        @Override
        public ReviewVotes createFromParcel(final Parcel in) {
            ReviewVotes reviewVotes = new ReviewVotes();
            reviewVotes.readFromParcel(in);
            return reviewVotes;
        }

    };

    public enum ReviewFeedbackValue {
        USEFUL("useful"),
        FUNNY("funny"),
        COOL("cool");

        public String apiString;

        ReviewFeedbackValue(String str) {
            apiString = str;
        }

        /**
         * Case-sensitive match on "useful", "funny" or "cool"; other strings and null yield null.
         */
        public static ReviewFeedbackValue fromApiString(String str) {
            for (ReviewFeedbackValue value : values()) {
                if (value.apiString.equals(str)) {
                    return value;
                }
            }

            return null;
        }
    }

    private ReviewVotes() {}

    /**
     * Stores the arguments as given, with no null checks.
     */
    public ReviewVotes(String reviewId, ReviewerInfo reviewer, VoteTally votes, ReviewFeedbackValue feedbackValue) {
        this.reviewId = reviewId;
        this.reviewer = reviewer;
        this.voteTally = votes;
        this.feedbackValue = feedbackValue;
    }

    /**
     * This getter is final, so subclasses cannot override it; it returns the base class value
     * unchanged.
     */
    @Override
    public final VoteTally getVoteTally() {
        return super.getVoteTally();
    }
}
