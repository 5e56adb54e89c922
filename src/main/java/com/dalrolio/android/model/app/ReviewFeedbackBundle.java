/*
 * Holds the votes on a review with a total count and a helpful count, and lets a vote move both
 * counts together. voteUp raises each by one and voteDown lowers each by one, so the difference
 * between them stays the same.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReviewFeedbackBundle extends _ReviewFeedbackBundle {

    private ReviewFeedbackBundle() {
    }

    public ReviewFeedbackBundle(List<ReviewVotes> votes, int total, int helpfulTotal) {
        mVotes = votes;
        mTotal = total;
        mHelpfulTotal = helpfulTotal;
    }

    public static final Parcelable.Creator<ReviewFeedbackBundle> CREATOR = new Parcelable.Creator<ReviewFeedbackBundle>() {

        @Override
        public ReviewFeedbackBundle createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public ReviewFeedbackBundle[] newArray(int size) {
            return createArray(size);
        }

        public ReviewFeedbackBundle[] createArray(int size) {
            return new ReviewFeedbackBundle[size];
        }

        public ReviewFeedbackBundle readModel(Parcel parcel) {
            ReviewFeedbackBundle model = new ReviewFeedbackBundle();
            model.readFromParcel(parcel);
            return model;
        }

    };

    @Override
    public List<ReviewVotes> getVotes() {
        return super.getVotes();
    }

    @Override
    public int getHelpfulCount() {
        return super.getHelpfulCount();
    }

    @Override
    public int getTotalCount() {
        return super.getTotalCount();
    }

    /**
     * If mHelpfulTotal is 3 and mTotal is 5, voteUp makes them 4 and 6, and a following voteDown
     * returns them to 3 and 5.
     */
    public void voteUp() {
        // Neither method touches the vote list; only the two counters change.
        mHelpfulTotal++;
        mTotal++;
    }

    public void voteDown() {
        mHelpfulTotal--;
        mTotal--;
    }
}
