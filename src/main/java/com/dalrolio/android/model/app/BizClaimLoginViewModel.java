/*
 * Carries the login step state of a claim flow, including the typed email and password, as a
 * Parcelable kept in a Bundle. The key is the class's own name. saveToBundle writes this instance,
 * and fromBundle or fromIntent read it back. CREATOR rebuilds it by filling a blank instance from
 * the parcel, and each setter only assigns its field.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class BizClaimLoginViewModel extends _BizClaimLoginViewModel implements BundleSaveable {

    public BizClaimLoginViewModel(BizClaimState state) {
        // After the state, the null, the empty string and the four false flags are positional
        // starting values for the superclass constructor.
        super(state, null, "", false, false, false, false);
    }

    private BizClaimLoginViewModel() {
        // Empty private constructor
    }

    /** The model the step's intent carries in its extras (see fromBundle). */
    public static BizClaimLoginViewModel fromIntent(android.content.Intent intent) {
        // No extras means null; getExtras is called a second time for the actual read.
        return intent.getExtras() == null ? null : fromBundle(intent.getExtras());
    }

    public static BizClaimLoginViewModel fromBundle(Bundle b) {
        return b.getParcelable("BizClaimLoginViewModel");
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("BizClaimLoginViewModel", this);
    }

    public void setEmail(String newEmail) {
        mEmail = newEmail;
    }

    public void setLoginEnabled(boolean loginEnabled) {
        mLoginEnabled = loginEnabled;
    }

    public void setPasswordVisible(boolean isVisible) {
        mPasswordVisible = isVisible;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setLoading(boolean isLoading) {
        mLoading = isLoading;
    }

    public void setError(boolean hasError) {
        mError = hasError;
    }

    public static final Parcelable.Creator<BizClaimLoginViewModel> CREATOR = new Parcelable.Creator<BizClaimLoginViewModel>() {
        @Override
        public BizClaimLoginViewModel createFromParcel(Parcel source) {
            BizClaimLoginViewModel result = new BizClaimLoginViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BizClaimLoginViewModel[] newArray(int size) {
            return new BizClaimLoginViewModel[size];
        }
    };
}
