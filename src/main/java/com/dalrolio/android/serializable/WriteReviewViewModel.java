/*
 * Holds the state of a review being written, carried between screens as a Parcelable and through a
 * Bundle. The generated base class handles most fields; this class adds reviewSource and
 * reviewState, written after the base fields and read back in the same order. saveToBundle and
 * fromBundle share the class's simple name as key, so one bundle holds at most one model.
 * getDisplayName and getCount prefer the draft, then the saved review, then an empty default.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.model.enums.ReviewState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WriteReviewViewModel extends _WriteReviewViewModel implements BundleSaveable {
    /**
     * Builds models only from parcels: a blank model is constructed and then filled by
     * readFromParcel.
     */
    public static final Parcelable.Creator<WriteReviewViewModel> CREATOR = new Parcelable.Creator<WriteReviewViewModel>() {
        @Override
        public WriteReviewViewModel createFromParcel(Parcel source) {
            return createModel(source);
        }

        @Override
        public WriteReviewViewModel[] newArray(int size) {
            return createModelArray(size);
        }

        public WriteReviewViewModel[] createModelArray(int size) {
            return new WriteReviewViewModel[size];
        }

        public WriteReviewViewModel createModel(Parcel parcel) {
            WriteReviewViewModel result = new WriteReviewViewModel();
            result.readFromParcel(parcel);
            return result;
        }
    };

    /**
     * Defaults for a new model; after a parcel read only reviewSource falls back to Empty when
     * null, while a null reviewState stays null.
     */
    private ReviewSource reviewSource = ReviewSource.Empty;
    private ReviewState reviewState = ReviewState.NOT_STARTED;

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the base fields; readFromParcel must read them in this exact order.
        dest.writeSerializable(reviewSource);
        dest.writeSerializable(reviewState);
    }

    @Override public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        reviewSource = (ReviewSource) in.readSerializable();
        reviewState = (ReviewState) in.readSerializable();

        if (reviewSource == null) {
            reviewSource = ReviewSource.Empty;
        }
    }

    @Override public void saveToBundle(Bundle bundle) {
        // Stores this model itself under the class's simple name; a second save into the same
        // bundle replaces the first.
        bundle.putParcelable(WriteReviewViewModel.class.getSimpleName(), WriteReviewViewModel.this);
    }

    public static WriteReviewViewModel fromBundle(Bundle bundle) {
        // Returns null when the bundle has no entry under that key.
        return bundle.getParcelable(WriteReviewViewModel.class.getSimpleName());
    }

    public ReviewSource getReviewSource() {
        return reviewSource;
    }

    public void setReviewSource(ReviewSource value) {
        reviewSource = value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBusiness(YelpBusiness business) {
        this.business = business;
    }
    
    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setReview(Review review) {
        this.review = review;
    }
    
    public void setDraft(ReviewDraft draft) {
        this.draft = draft;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public ReviewState getReviewState() {
        return reviewState;
    }

    public void setReviewState(ReviewState state) {
        reviewState = state;
    }


    @Override
    public String getText() {
        return super.getText();
    }


    public void setThresholds(ArrayList<ReviewThreshold> thresholds) {
        this.thresholds = thresholds;
        // Sorts the passed list in place by natural order, so the caller's list is reordered too;
        // a null list throws.
        Collections.sort(this.thresholds);
    }

    public String getDisplayName() {
        // Draft text wins over review text; with neither set the result is "". A draft with text
        // "Great" and a review with text "Okay" give "Great".
        return getDraft() == null ? getReview() == null ? "" : getReview().getText() : getDraft().getText();
    }

    public int getCount() {
        // Same precedence as getDisplayName applied to ratings: draft rating 4 and review rating 2
        // give 4; with neither set the result is 0.
        return getDraft() == null ? getReview() == null ? 0 : getReview().getRating() : getDraft().getRating();
    }

    public void setBusinessReviews(List<YelpBusinessReview> businessReviews) {
        this.businessReviews = businessReviews;
    }
}
