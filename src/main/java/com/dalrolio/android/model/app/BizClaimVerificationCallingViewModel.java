/*
 * Holds a claim flow's call verification state, the phone number and the code, and moves it
 * between screens as a Parcelable in a Bundle under a fixed key. CREATOR fills a blank instance
 * from a parcel, and the two setters only assign fields.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class BizClaimVerificationCallingViewModel extends _BizClaimVerificationCallingViewModel implements BundleSaveable {

    public BizClaimVerificationCallingViewModel(BizClaimState state) {
        // Only the state comes from the caller; the three nulls are positional starting values for
        // the superclass constructor.
        super(null, state, null, null);
    }

    private BizClaimVerificationCallingViewModel() {
        // Empty private constructor
    }

    public static BizClaimVerificationCallingViewModel fromBundle(Bundle b) {
        return b.getParcelable("BizClaimVerificationCallingViewModel");
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("BizClaimVerificationCallingViewModel", this);
    }

    public void setPhoneNumber(String number) {
        mPhoneNumber = number;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public static final Parcelable.Creator<BizClaimVerificationCallingViewModel> CREATOR = new Parcelable.Creator<BizClaimVerificationCallingViewModel>() {
        @Override
        public BizClaimVerificationCallingViewModel createFromParcel(Parcel source) {
            BizClaimVerificationCallingViewModel result = new BizClaimVerificationCallingViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BizClaimVerificationCallingViewModel[] newArray(int size) {
            return new BizClaimVerificationCallingViewModel[size];
        }
    };
}
