/*
 * Bundles the state used by the write-review flow: business id, draft, rating, points, thresholds
 * and relevant text. It also keeps two enums of its own, one for where the review was started and
 * one for how far it has progressed. It travels as a parcel, with the two enums written as
 * serializables after the superclass data and read back in the same order. The setters let callers
 * fill the bundle step by step before it is parcelled.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.ReviewDraft;
import com.dalrolio.android.serializable.ReviewThreshold;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.model.enums.ReviewState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WriteReviewBundle extends _WriteReviewBundle {
    /**
     * Defaults to Empty rather than null, and readFromParcel restores that default when the parcel
     * holds null.
     */
    private ReviewSource reviewSource = ReviewSource.Empty;
    /**
     * A new bundle starts as not started until setReviewState moves it on.
     */
    private ReviewState reviewState = ReviewState.NOT_STARTED;

    public static final Parcelable.Creator<WriteReviewBundle> CREATOR = new Parcelable.Creator<WriteReviewBundle>() {
        @Override
        public WriteReviewBundle createFromParcel(Parcel in) {
            WriteReviewBundle obj = new WriteReviewBundle();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public WriteReviewBundle[] newArray(int size) {
            return new WriteReviewBundle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // These two writes must stay in the same order as the two reads in readFromParcel.
        dest.writeSerializable(reviewSource);
        dest.writeSerializable(reviewState);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        reviewSource = (ReviewSource) in.readSerializable();
        reviewState = (ReviewState) in.readSerializable();
        if(reviewSource == null) {
            reviewSource = ReviewSource.Empty;
        }
    }

    public ReviewSource getReviewSource() {
        return reviewSource;
    }

    public void setReviewSource(ReviewSource reviewSource) {
        this.reviewSource = reviewSource;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setEtherealReview(boolean etherealReview) {
        this.etherealReview = etherealReview;
    }

    public void setReviewDraft(ReviewDraft reviewDraft) {
        this.reviewDraft = reviewDraft;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public ReviewState getReviewState() {
        return reviewState;
    }

    public void setReviewState(ReviewState reviewState) {
        this.reviewState = reviewState;
    }

    public void setReviewThresholds(ArrayList<ReviewThreshold> reviewThresholds) {
        this.reviewThresholds = reviewThresholds;
        // Sorts the given list in place by the natural order of ReviewThreshold. The same list
        // object is stored, so the caller's list is reordered as well.
        Collections.sort(this.reviewThresholds);
    }

    public void setRelevantText(String relevantText) {
        this.relevantText = relevantText;
    }

    @Override
    public List<ReviewThreshold> getReviewThresholds() {
        return super.getReviewThresholds();
    }
}
