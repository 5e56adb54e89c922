/*
 * Wraps just a claim state for the email verification step and passes it between screens as a
 * Parcelable held in a Bundle. fromIntent reads the model a screen was launched with, and
 * saveToBundle stores it for later. CREATOR restores it by reading a parcel into a blank instance.
 */
package com.dalrolio.android.model.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class BizClaimVerificationEmailViewModel extends _BizClaimVerificationEmailViewModel implements BundleSaveable {

    public BizClaimVerificationEmailViewModel(BizClaimState state) {
        super(state);
    }

    private BizClaimVerificationEmailViewModel() {
        // Empty private constructor
    }

    public static BizClaimVerificationEmailViewModel fromBundle(Bundle b) {
        // Returns null if the bundle lacks this key. A value of another Parcelable type under the
        // key fails with ClassCastException at the return.
        return b.getParcelable("BizClaimVerificationEmailViewModel");
    }

    /** The model a screen was started with: the extras of its intent hold it as saveToBundle does. */
    public static BizClaimVerificationEmailViewModel fromIntent(Intent intent) {
        // Missing extras give null instead of throwing.
        return intent.getExtras() == null ? null : fromBundle(intent.getExtras());
    }

    public BizClaimState getState() {
        return mState;
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("BizClaimVerificationEmailViewModel", this);
    }

    public static final Parcelable.Creator<BizClaimVerificationEmailViewModel> CREATOR = new Parcelable.Creator<BizClaimVerificationEmailViewModel>() {
        @Override
        public BizClaimVerificationEmailViewModel createFromParcel(Parcel source) {
            BizClaimVerificationEmailViewModel result = new BizClaimVerificationEmailViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BizClaimVerificationEmailViewModel[] newArray(int size) {
            return new BizClaimVerificationEmailViewModel[size];
        }
    };
}
