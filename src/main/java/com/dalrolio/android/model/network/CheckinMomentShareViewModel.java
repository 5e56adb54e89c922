package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 * The ViewModel for the sharing a post-checkin moment
 */
public class CheckinMomentShareViewModel extends _CheckinMomentShareViewModel implements BundleSaveable {

    /**
     * Rebuilds the model from a parcel by reading into a fresh instance made with the no-argument
     * constructor.
     */
    public static final Parcelable.Creator<CheckinMomentShareViewModel> CREATOR
            = new Parcelable.Creator<CheckinMomentShareViewModel>() {
        public CheckinMomentShareViewModel createFromParcel(Parcel in) {
            CheckinMomentShareViewModel viewModel = new CheckinMomentShareViewModel();
            viewModel.readFromParcel(in);
            return viewModel;
        }

        @Override
        public CheckinMomentShareViewModel[] newArray(int size) {
            return new CheckinMomentShareViewModel[size];
        }
    };

    // don't change this constructor to have any parameters, this is used when converting this
    // object down from Parcelable back into an object in java.
    private CheckinMomentShareViewModel() {
    }

    public CheckinMomentShareViewModel(MomentSource momentSource, String momentMediaSourceId, String momentMediaUrl, String businessId, String caption) {
        super(momentSource, momentMediaSourceId, momentMediaUrl, businessId, caption);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Implementation of the BundleSaveable interface.
     */
    @Override
    public void saveToBundle(Bundle bundle) {

    }

}
