/*
 * Holds the state of a check-in comment screen: the check-in, the draft text, its comments and its
 * feedbacks. It is saved to a Bundle as a Parcelable under "CommentOnCheckInViewModel", which
 * fromBundle reads back. The setters replace whole lists, while addComments, addFeedback and
 * removeFeedback change the current lists in place.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.List;

/**
 * The ViewModel for commenting on check-ins
 */
public class CommentOnCheckInViewModel extends _CommentOnCheckInViewModel implements BundleSaveable {

    public CommentOnCheckInViewModel(YelpCheckIn checkIn) {
        this.checkIn = checkIn;
    }

    /**
     * CREATOR uses this constructor before readFromParcel fills the fields.
     */
    public CommentOnCheckInViewModel() {}

    /**
     * Unmarshals (makes a new object from) the object saved with saveToBundle(Bundle)
     * @return a view model
     */
    public static CommentOnCheckInViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("CommentOnCheckInViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("CommentOnCheckInViewModel", this);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCheckIn(YelpCheckIn checkIn) {
        this.checkIn = checkIn;
    }

    public void setFeedbacks(List<CheckInFeedback> feedbacks) {
        this.feedbacks = feedbacks;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void addComments(List<Comment> comments) {
        // Appends to whatever list is currently held, so that list must be non-null; after
        // setComments, this changes the caller's own list.
        this.comments.addAll(comments);
    }

    public void setRating(int rating) {
        // The rating is written onto the check-in, not stored here, so checkIn must already be set
        // by the constructor or setCheckIn.
        checkIn.setRating(rating);
    }

    public void addFeedback(CheckInFeedback feedback) {
        feedbacks.add(feedback);
    }

    public void removeFeedback(CheckInFeedback feedback) {
        // Removes the first element equal to the argument; if none matches, nothing changes and no
        // error is raised.
        feedbacks.remove(feedback);
    }

    public static final Parcelable.Creator<CommentOnCheckInViewModel> CREATOR
            = new Creator<CommentOnCheckInViewModel>() {

                public CommentOnCheckInViewModel createFromParcel(Parcel in) {
                    CommentOnCheckInViewModel viewModel = new CommentOnCheckInViewModel();
                    viewModel.readFromParcel(in);
                    return viewModel;
                }

                public CommentOnCheckInViewModel[] newArray(int size) {
                    return new CommentOnCheckInViewModel[size];
                }

            };

}
