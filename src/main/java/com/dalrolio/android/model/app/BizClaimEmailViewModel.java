/*
 * Holds the email step state of a claim flow as a Parcelable saved in and read from a Bundle under
 * one fixed key. A screen gets it from its intent extras or its saved state and flips the four
 * boolean flags through the setters. It saves the model back with saveToBundle, and CREATOR
 * recreates it by reading a parcel into a blank instance.
 */
package com.dalrolio.android.model.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class BizClaimEmailViewModel extends _BizClaimEmailViewModel implements BundleSaveable {

    public BizClaimEmailViewModel(BizClaimState state) {
        super(state, false, false, false, false);
    }

    private BizClaimEmailViewModel() {
        // Empty private constructor
    }

    /** The model a screen was started with, saved in its intent's extras. */
    public static BizClaimEmailViewModel fromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent with no extras yields null rather than an exception, and extras without this
        // model's key also yield null through fromBundle.
        return extras == null ? null : fromBundle(extras);
    }

    public static BizClaimEmailViewModel fromBundle(Bundle b) {
        // This key must match the one saveToBundle writes.
        return b.getParcelable("BizClaimEmailViewModel");
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("BizClaimEmailViewModel", this);
    }

    public void setEmailValid(boolean isEmailValid) {
        mEmailValid = isEmailValid;
    }

    public void setEmailSent(boolean isEmailSent) {
        mEmailSent = isEmailSent;
    }

    public void setEmailEditable(boolean isEmailEditable) {
        mEmailEditable = isEmailEditable;
    }

    public void setEmailRequired(boolean isEmailRequired) {
        mEmailRequired = isEmailRequired;
    }

    public static final Parcelable.Creator<BizClaimEmailViewModel> CREATOR = new Parcelable.Creator<BizClaimEmailViewModel>() {
        @Override
        public BizClaimEmailViewModel createFromParcel(Parcel source) {
            BizClaimEmailViewModel result = new BizClaimEmailViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BizClaimEmailViewModel[] newArray(int size) {
            return new BizClaimEmailViewModel[size];
        }
    };
}
