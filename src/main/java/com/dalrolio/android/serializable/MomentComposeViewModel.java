/*
 * Holds the state of composing a moment for a business, including description, hint, source and an
 * enabled flag, and stores itself as a Parcelable in a Bundle to survive state saving.
 * saveToBundle and fromBundle share one key, so whatever one stores is what the other reads back.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.model.network.MomentSource;

public class MomentComposeViewModel extends _MomentComposeViewModel implements BundleSaveable {
    public static final Parcelable.Creator<MomentComposeViewModel> CREATOR = new Creator<MomentComposeViewModel>() {
        @Override
        public MomentComposeViewModel[] newArray(int size) {
            return new MomentComposeViewModel[size];
        }

        @Override
        public MomentComposeViewModel createFromParcel(Parcel source) {
            MomentComposeViewModel momentAddViewModel = new MomentComposeViewModel();
            momentAddViewModel.readFromParcel(source);
            return momentAddViewModel;
        }
    };

    public MomentComposeViewModel() {
    }

    public MomentComposeViewModel(YelpBusiness business, String text, String hint, MomentSource source) {
        // New models start disabled; setEnabled changes that later.
        mEnabled = false;
        mBusiness = business;
        mDescription = text;
        mHint = hint;
        mSource = source;
    }

    @Override
    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    @Override
    public MomentSource getSource() {
        return mSource;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Returns null when nothing was saved under the key, unlike MomentShareViewModel, which
     * substitutes an empty model.
     */
    public static MomentComposeViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("MomentComposeViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("MomentComposeViewModel", this);
    }
}
