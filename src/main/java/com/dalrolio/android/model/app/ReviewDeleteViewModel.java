/*
 * Holds the form for deleting a review: the review id, the business name and a list of reasons,
 * each of which can be selected. hasSelectedReason and getSelectedReason scan that list and stop
 * at the first selected reason, while getSelectedReasons collects every one. CREATOR rebuilds the
 * model from a parcel, but saveToBundle writes nothing.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

public class ReviewDeleteViewModel extends _ReviewDeleteViewModel implements BundleSaveable {

    /**
     * Unlike the two-argument constructor, this one creates no reasons list; the loops below
     * iterate mReasons and would throw if it were still null.
     */
    public ReviewDeleteViewModel() {
    }

    /**
     * The form for deleting the review [reviewId] of the business [businessName]. Starts with an
     * empty reasons list so the loops below can run before any reasons are added.
     */
    public ReviewDeleteViewModel(String reviewId, String businessName) {
        mReviewId = reviewId;
        mBusinessName = businessName;
        mReasons = new ArrayList<ReviewDeleteReason>();
    }

    /**
     * Returns false for an empty list or when no reason is selected, and stops at the first
     * selected one.
     */
    public boolean hasSelectedReason() {
        boolean selectedReason = false;
        for (ReviewDeleteReason reason : mReasons) {
            if (reason.isSelected()) {
                selectedReason = true;
                break;
            }
        }
        return selectedReason;
    }

    /**
     * Returns the text of the first selected reason in list order, or null if none is selected.
     * For reasons A unselected, B selected and C selected, it returns B's text.
     */
    public String getSelectedReason() {
        String selectedReason = null;
        for (ReviewDeleteReason reason : mReasons) {
            if (reason.isSelected()) {
                selectedReason = reason.getText();
                break;
            }
        }
        return selectedReason;
    }

    /** The texts of every selected reason, in the list's order. */
    public List<String> getSelectedReasons() {
        // Builds a new list on each call, so it is empty, not null, when nothing is selected, and
        // callers may change it freely.
        List<String> selectedReasons = new ArrayList<String>();
        for (ReviewDeleteReason reason : mReasons) {
            if (reason.isSelected()) {
                selectedReasons.add(reason.getText());
            }
        }
        return selectedReasons;
    }

    public String getReviewId() {
        return mReviewId;
    }

    @Override
    public List<ReviewDeleteReason> getReasons() {
        return super.getReasons();
    }

    @Override
    public String getReasonText() {
        return super.getReasonText();
    }

    public static final Parcelable.Creator<ReviewDeleteViewModel> CREATOR = new Parcelable.Creator<ReviewDeleteViewModel>() {

        @Override
        public ReviewDeleteViewModel createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public ReviewDeleteViewModel[] newArray(int size) {
            return createArray(size);
        }

        public ReviewDeleteViewModel[] createArray(int size) {
            return new ReviewDeleteViewModel[size];
        }

        public ReviewDeleteViewModel readModel(Parcel parcel) {
            ReviewDeleteViewModel model = new ReviewDeleteViewModel();
            model.readFromParcel(parcel);
            return model;
        }

    };

    @Override
    public void saveToBundle(Bundle outState) {
        // Nothing is saved to the bundle.
    }

}
