/*
 * Refers to a moment by its id and can later hold the loaded moment itself. It is passed through a
 * Parcel using a plain Parcelable creator.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class MomentViewModel extends _MomentViewModel implements BundleSaveable {

    public static final Parcelable.Creator<MomentViewModel> CREATOR = new Parcelable.Creator<MomentViewModel>() {

        @Override
        public MomentViewModel[] newArray(int size) {
            return new MomentViewModel[size];
        }

        @Override
        public MomentViewModel createFromParcel(Parcel source) {
            MomentViewModel momentViewModel = new MomentViewModel();
            momentViewModel.readFromParcel(source);
            return momentViewModel;
        }

    };

    @Override
    public void saveToBundle(Bundle out) {
    }

    /**
     * Passes null followed by the id to the superclass constructor; the moment itself is attached
     * later through setMoment.
     */
    public MomentViewModel(String momentId) {
        super(null, momentId);
    }

    // Use MomentViewModel() in parcelable
    private MomentViewModel(){}

    /**
     * Attaches the moment object to this model, which was created with only its id.
     */
    public void setMoment(Moment moment) {
        this.moment = moment;
    }

}
