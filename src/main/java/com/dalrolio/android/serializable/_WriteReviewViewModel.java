package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link WriteReviewViewModel}: its fields, Parcel forms. Edit WriteReviewViewModel, not this file.
 */
public abstract class _WriteReviewViewModel implements Parcelable {

    protected YelpBusiness business;
    protected List<YelpBusinessReview> businessReviews;
    protected ReviewDraft draft;
    protected boolean editing;
    protected int rating;
    protected Review review;
    protected String text;
    protected List<ReviewThreshold> thresholds;
    protected String title;

    protected _WriteReviewViewModel() {
        super();
    }

    public ReviewDraft getDraft() {
        return draft;
    }

    public Review getReview() {
        return review;
    }

    public String getText() {
        return text;
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public List<YelpBusinessReview> getBusinessReviews() {
        return businessReviews;
    }

    public boolean isEditing() {
        return editing;
    }

    public int getRating() {
        return rating;
    }

    public List<ReviewThreshold> getThresholds() {
        return thresholds;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(business);
        parcel.writeValue(businessReviews);
        parcel.writeValue(draft);
        parcel.writeInt(editing ? 1 : 0);
        parcel.writeInt(rating);
        parcel.writeValue(review);
        parcel.writeValue(text);
        parcel.writeValue(thresholds);
        parcel.writeValue(title);
    }

    public void readFromParcel(Parcel in) {
        business = (YelpBusiness) in.readValue(_WriteReviewViewModel.class.getClassLoader());
        businessReviews = (List<YelpBusinessReview>) in.readValue(_WriteReviewViewModel.class.getClassLoader());
        draft = (ReviewDraft) in.readValue(_WriteReviewViewModel.class.getClassLoader());
        editing = in.readInt() != 0;
        rating = in.readInt();
        review = (Review) in.readValue(_WriteReviewViewModel.class.getClassLoader());
        text = (String) in.readValue(_WriteReviewViewModel.class.getClassLoader());
        thresholds = (List<ReviewThreshold>) in.readValue(_WriteReviewViewModel.class.getClassLoader());
        title = (String) in.readValue(_WriteReviewViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _WriteReviewViewModel that = (_WriteReviewViewModel) object;
        return Objects.equals(business, that.business)
                && Objects.equals(businessReviews, that.businessReviews)
                && Objects.equals(draft, that.draft)
                && editing == that.editing
                && rating == that.rating
                && Objects.equals(review, that.review)
                && Objects.equals(text, that.text)
                && Objects.equals(thresholds, that.thresholds)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(business, businessReviews, draft, editing, rating, review, text, thresholds, title);
    }

}
