/*
 * Holds the rating dialog's title and a rating that starts at 0. It saves and restores itself
 * through a Bundle as a Parcelable under a fixed key.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 Holds state of the app rating dialog.
 */
public class AppRatingDialogViewModel extends _AppRatingDialogViewModel implements BundleSaveable{

    public AppRatingDialogViewModel(String ratingTitle) {
        super(ratingTitle, 0);
    }

    private AppRatingDialogViewModel() {
    }

    /**
     * Unparceling bypasses the public constructor, so state comes from readFromParcel rather than
     * from the constructor's title and zero rating.
     */
    public static final Parcelable.Creator<AppRatingDialogViewModel> CREATOR = new Parcelable.Creator<AppRatingDialogViewModel>() {
        @Override
        public AppRatingDialogViewModel createFromParcel(Parcel in) {
            AppRatingDialogViewModel RatingDialogViewModel = new AppRatingDialogViewModel();
            RatingDialogViewModel.readFromParcel(in);
            return RatingDialogViewModel;
        }

        @Override
        public AppRatingDialogViewModel[] newArray(int size) {
            return new AppRatingDialogViewModel[size];
        }
    };

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        // This key must match the one read in fromBundle; changing one without the other makes
        // fromBundle return null.
        bundle.putParcelable("AppRatingDialogViewModel", this);
    }

    public static AppRatingDialogViewModel fromBundle(Bundle bundle) {
        // Returns null if saveToBundle never stored this key in the bundle.
        return bundle.getParcelable("AppRatingDialogViewModel");
    }
}
