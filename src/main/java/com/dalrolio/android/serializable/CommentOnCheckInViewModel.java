/*
 * State for the screen where users comment on a check-in: the check-in, its comments, its feedback
 * entries and a draft comment. The lists can be replaced whole or grown and shrunk in place. The
 * model is saved to and restored from a Bundle as a Parcelable under one key.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.YelpCheckIn;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.List;

public class CommentOnCheckInViewModel extends _CommentOnCheckInViewModel implements BundleSaveable {

    public static final Parcelable.Creator<CommentOnCheckInViewModel> CREATOR = new Parcelable.Creator<CommentOnCheckInViewModel>() {

        @Override
        public CommentOnCheckInViewModel createFromParcel(Parcel in) {
            CommentOnCheckInViewModel tmp = new CommentOnCheckInViewModel();
            tmp.readFromParcel(in);
            return tmp;
        }

        @Override
        public CommentOnCheckInViewModel[] newArray(int size) {
            return new CommentOnCheckInViewModel[size];
        }
    };

    public static CommentOnCheckInViewModel fromBundle(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("CommentOnCheckInViewModel");
    }

    public CommentOnCheckInViewModel() {
    }

    public CommentOnCheckInViewModel(YelpCheckIn checkin) {
        mCheckIn = checkin;
    }

    public void setFeedbacks(List<CheckInFeedback> feedbacks) {
        mFeedbacks = feedbacks;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setCheckIn(YelpCheckIn checkin) {
        mCheckIn = checkin;
    }

    public void setComments(List<Comment> comments) {
        mComments = comments;
    }

    public void addComments(List<Comment> comments) {
        // Appends to the current list, so setComments must first have supplied a mutable list; a
        // null list throws.
        mComments.addAll(comments);
    }

    public void setRating(int rating) {
        // Writes the rating onto the held check-in, which must already be set.
        mCheckIn.setRating(rating);
    }

    public void addFeedback(CheckInFeedback feedback) {
        // Needs a feedback list that is already set and mutable.
        mFeedbacks.add(feedback);
    }

    public void removeFeedback(CheckInFeedback feedback) {
        // Removes the first entry that is equal by equals, and does nothing if none matches.
        mFeedbacks.remove(feedback);
    }
    @Override
    public void saveToBundle(Bundle outState) {
        outState.putParcelable("CommentOnCheckInViewModel", this);
    }
}
