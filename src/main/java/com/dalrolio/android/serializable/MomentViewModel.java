/*
 * Wraps a moment and a hint, saved to and restored from a Bundle as a Parcelable under one key
 * shared by saveToBundle and fromBundle.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Moment;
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

    public MomentViewModel() {
    }

    public MomentViewModel(String hint) {
        // Passes null as the first superclass argument along with the hint; setMoment can fill
        // mMoment later.
        super(null, hint);
    }

    public static MomentViewModel fromBundle(Bundle bundle) {
        // Returns null when nothing was saved under the key.
        return bundle.getParcelable("MomentViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("MomentViewModel", this);
    }

    public void setMoment(Moment moment) {
        mMoment = moment;
    }
}
