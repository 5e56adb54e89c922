/*
 * Holds the claim state for the verification step and stores it in, and restores it from, a Bundle
 * as a Parcelable under a fixed key. CREATOR rebuilds it by reading a parcel into a blank instance
 * made with the private constructor.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class BizClaimVerificationViewModel extends _BizClaimVerificationViewModel implements BundleSaveable {

    public BizClaimVerificationViewModel(BizClaimState state) {
        // The null first argument is a starting value for the superclass; only the state comes
        // from the caller.
        super(null, state);
    }

    private BizClaimVerificationViewModel() {
        // Empty private constructor
    }

    public static BizClaimVerificationViewModel fromBundle(Bundle b) {
        return b.getParcelable("BizClaimVerificationViewModel");
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("BizClaimVerificationViewModel", this);
    }

    public static final Parcelable.Creator<BizClaimVerificationViewModel> CREATOR = new Parcelable.Creator<BizClaimVerificationViewModel>() {
        @Override
        public BizClaimVerificationViewModel createFromParcel(Parcel source) {
            BizClaimVerificationViewModel result = new BizClaimVerificationViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BizClaimVerificationViewModel[] newArray(int size) {
            return new BizClaimVerificationViewModel[size];
        }
    };
}
