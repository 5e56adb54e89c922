/*
 * Carries the values from a business-claim deep link between screens: its type, two tokens, an
 * encoded business id, names and phone data. An instance round-trips through a Bundle under one
 * fixed key. The Parcelable CREATOR rebuilds it by creating an empty object with the private
 * constructor and letting readFromParcel fill it.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public final class BizClaimDeepLinkViewModel extends BizClaimDeepLinkViewModelBase implements BundleSaveable {
    /**
     * Reads the key written by saveToBundle, so both must use the same string. When the key is
     * absent the result is null.
     */
    public static BizClaimDeepLinkViewModel fromBundle(Bundle bundle) {
        return (BizClaimDeepLinkViewModel) bundle.getParcelable("BizClaimDeepLinkViewModel");
    }

    @Override
    public final void saveToBundle(Bundle bundle) {
        bundle.putParcelable("BizClaimDeepLinkViewModel", this);
    }

    public BizClaimDeepLinkViewModel(DeepLinkType deepLinkType, String longLivedToken, String authCode, String encBusinessId, String firstName, String lastName, String phoneData) {
        super(deepLinkType, longLivedToken, authCode, encBusinessId, firstName, lastName, phoneData);
    }

    public static final Parcelable.Creator<BizClaimDeepLinkViewModel> CREATOR = new Parcelable.Creator<BizClaimDeepLinkViewModel>() {
        public final BizClaimDeepLinkViewModel[] newArray(int i) {
            return new BizClaimDeepLinkViewModel[i];
        }

        public final BizClaimDeepLinkViewModel createFromParcel(Parcel parcel) {
            // Starts from an empty instance, which readFromParcel then fills from the parcel.
            BizClaimDeepLinkViewModel bizClaimDeepLinkViewModel = new BizClaimDeepLinkViewModel();
            bizClaimDeepLinkViewModel.readFromParcel(parcel);
            return bizClaimDeepLinkViewModel;
        }
    };

    private BizClaimDeepLinkViewModel() {
    }

    /**
     * Distinguishes the two kinds of deep link passed to the public constructor.
     */
    public enum DeepLinkType {
        SIGNUP_EMAIL_VERIFY,
        SIGNUP_CALL_FROM_EMAIL;
    }
}
