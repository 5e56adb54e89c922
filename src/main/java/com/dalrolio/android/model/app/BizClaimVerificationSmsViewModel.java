/*
 * Holds the SMS verification step of a claim flow, which is the phone number and whether a code
 * was sent, as a Parcelable passed between screens in a Bundle. A screen reads it with fromIntent
 * or fromBundle and records progress with setCodeSent and setPhoneNumber. It stores the model
 * again with saveToBundle, and CREATOR rebuilds it from a parcel.
 */
package com.dalrolio.android.model.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class BizClaimVerificationSmsViewModel extends _BizClaimVerificationSmsViewModel implements BundleSaveable {

    public BizClaimVerificationSmsViewModel(BizClaimState state) {
        // The two nulls and the false are fixed starting values that the superclass takes by
        // position; only the state comes from the caller.
        super(null, state, null, false);
    }

    private BizClaimVerificationSmsViewModel() {
        // Empty private constructor
    }

    public static BizClaimVerificationSmsViewModel fromBundle(Bundle b) {
        return b.getParcelable("BizClaimVerificationSmsViewModel");
    }

    /** The model a screen was started with: the extras of its intent hold it as saveToBundle does. */
    public static BizClaimVerificationSmsViewModel fromIntent(Intent intent) {
        // Returns null when the intent carries no extras.
        return intent.getExtras() == null ? null : fromBundle(intent.getExtras());
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("BizClaimVerificationSmsViewModel", this);
    }

    public void setPhoneNumber(String number) {
        mPhoneNumber = number;
    }

    public boolean isCodeSent() {
        return mCodeSent;
    }

    public void setCodeSent(boolean isCodeSent) {
        mCodeSent = isCodeSent;
    }

    public static final Parcelable.Creator<BizClaimVerificationSmsViewModel> CREATOR = new Parcelable.Creator<BizClaimVerificationSmsViewModel>() {
        @Override
        public BizClaimVerificationSmsViewModel createFromParcel(Parcel source) {
            BizClaimVerificationSmsViewModel result = new BizClaimVerificationSmsViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BizClaimVerificationSmsViewModel[] newArray(int size) {
            return new BizClaimVerificationSmsViewModel[size];
        }
    };
}
