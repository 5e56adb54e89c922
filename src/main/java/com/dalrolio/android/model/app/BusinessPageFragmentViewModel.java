/*
 * Holds a business page's claim state, a text and three flags, and saves it to and restores it
 * from a Bundle as a Parcelable under a fixed key. The setters only assign fields, including
 * setState for the claim state. CREATOR rebuilds instances from a parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class BusinessPageFragmentViewModel extends _BusinessPageFragmentViewModel implements BundleSaveable {

    public BusinessPageFragmentViewModel(BizClaimState claimState, String newText) {
        // The three false literals are positional starting values for the superclass constructor.
        super(claimState, newText, false, false, false);
    }

    private BusinessPageFragmentViewModel() {
        // Empty private constructor
    }

    public static BusinessPageFragmentViewModel fromBundle(Bundle b) {
        // Returns null when the key is absent.
        return b.getParcelable("BusinessPageFragmentViewModel");
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("BusinessPageFragmentViewModel", this);
    }

    public void setLoaded(boolean isLoaded) {
        mLoaded = isLoaded;
    }

    public void setVisible(boolean isVisible) {
        mVisible = isVisible;
    }

    public void setEnabled(boolean isEnabled) {
        mEnabled = isEnabled;
    }

    public void setState(BizClaimState claimState) {
        mState = claimState;
    }

    public static final Parcelable.Creator<BusinessPageFragmentViewModel> CREATOR = new Parcelable.Creator<BusinessPageFragmentViewModel>() {
        @Override
        public BusinessPageFragmentViewModel createFromParcel(Parcel source) {
            BusinessPageFragmentViewModel result = new BusinessPageFragmentViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BusinessPageFragmentViewModel[] newArray(int size) {
            return new BusinessPageFragmentViewModel[size];
        }
    };
}
