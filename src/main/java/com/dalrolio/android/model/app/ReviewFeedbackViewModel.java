/*
 * Tracks feedback for one review: its id, helpful and total counts, a growing list of votes and
 * whether a vote was submitted. The public constructor starts with an empty vote list and no
 * submission. markSubmitted sets that flag, and nothing here clears it. The count setters replace
 * values outright, and saveToBundle writes nothing.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

public class ReviewFeedbackViewModel extends _ReviewFeedbackViewModel implements BundleSaveable {

    /**
     * Sets no fields; CREATOR uses it and relies on readFromParcel to fill them.
     */
    private ReviewFeedbackViewModel() {
    }

    public ReviewFeedbackViewModel(String reviewId, int helpfulTotal, int total) {
        mReviewId = reviewId;
        mHelpfulTotal = helpfulTotal;
        mTotal = total;
        mVotes = new ArrayList<ReviewVotes>();
        mHasSubmittedVote = false;
    }

    @Override
    public void saveToBundle(Bundle outState) {
        // Nothing is saved to the bundle.
    }

    public static final Parcelable.Creator<ReviewFeedbackViewModel> CREATOR = new Parcelable.Creator<ReviewFeedbackViewModel>() {

        @Override
        public ReviewFeedbackViewModel createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public ReviewFeedbackViewModel[] newArray(int size) {
            return createArray(size);
        }

        public ReviewFeedbackViewModel[] createArray(int size) {
            return new ReviewFeedbackViewModel[size];
        }

        public ReviewFeedbackViewModel readModel(Parcel parcel) {
            ReviewFeedbackViewModel model = new ReviewFeedbackViewModel();
            model.readFromParcel(parcel);
            return model;
        }

    };

    public void markSubmitted() {
        mHasSubmittedVote = true;
    }

    /**
     * Overwrites the count rather than adjusting it, so a value of 7 replaces 3 outright.
     */
    public void setHelpfulCount(int helpfulCount) {
        mHelpfulTotal = helpfulCount;
    }

    public void setTotalCount(int totalCount) {
        mTotal = totalCount;
    }

    /**
     * Creates the list if none exists yet, then appends in the given order without removing
     * duplicates; a null argument throws from addAll.
     */
    public void addVotes(List<ReviewVotes> votes) {
        if (mVotes == null) {
            mVotes = new ArrayList<ReviewVotes>();
        }
        mVotes.addAll(votes);
    }
}
