/*
 * Keeps the password step state of a claim flow, which is the email, the password and six status
 * flags, and passes it between screens as a Parcelable in a Bundle. Each setter only assigns its
 * field. saveToBundle and fromBundle share the same key, and CREATOR restores an instance by
 * reading a parcel into one made with the private constructor.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class BizClaimPasswordViewModel extends _BizClaimPasswordViewModel implements BundleSaveable {

    public BizClaimPasswordViewModel(BizClaimState state) {
        // The null, the empty string and the six false literals are positional defaults for the
        // superclass constructor, so a new model starts with only the state chosen by the caller.
        super(state, null, "", false, false, false, false, false, false);
    }

    private BizClaimPasswordViewModel() {
        // Empty private constructor
    }

    public static BizClaimPasswordViewModel fromBundle(Bundle b) {
        // Yields null if the bundle has no entry under this key.
        return b.getParcelable("BizClaimPasswordViewModel");
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("BizClaimPasswordViewModel", this);
    }

    public void setPasswordValid(boolean isPasswordValid) {
        mPasswordValid = isPasswordValid;
    }

    public void setEmail(String emailAddress) {
        mEmail = emailAddress;
    }

    public void setPasswordVisible(boolean isPasswordVisible) {
        mPasswordVisible = isPasswordVisible;
    }

    public void setLoading(boolean isLoading) {
        mLoading = isLoading;
    }

    public void setSubmitEnabled(boolean isSubmitEnabled) {
        mSubmitEnabled = isSubmitEnabled;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setError(boolean hasError) {
        mError = hasError;
    }

    public void setFinished(boolean isFinished) {
        mFinished = isFinished;
    }

    public static final Parcelable.Creator<BizClaimPasswordViewModel> CREATOR = new Parcelable.Creator<BizClaimPasswordViewModel>() {
        @Override
        public BizClaimPasswordViewModel createFromParcel(Parcel source) {
            BizClaimPasswordViewModel result = new BizClaimPasswordViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BizClaimPasswordViewModel[] newArray(int size) {
            return new BizClaimPasswordViewModel[size];
        }
    };
}
