/*
 * Carries the business-claim data, the deep link type and two string values from the link that
 * opened the claim flow, and lets them survive saved instance state. onSaveInstanceState stores
 * the whole object in a Bundle as a Parcelable. CREATOR rebuilds it by reading bizClaimData,
 * deepLinkType, primaryValue and secondaryValue in exactly that order, which must match the order
 * they were written in.
 */
package com.dalrolio.android.model.bizclaim.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bizclaimdata.BizClaimData;
import com.dalrolio.android.viewmodel.InstanceStateSaver;

/**
 * This ViewModel contains data about the deeplink URI that launched the BizClaim flow.
 */
public class BizClaimDeepLinkViewModel extends BizClaimDeepLinkViewModelBase implements InstanceStateSaver {

    /**
     * Deep link types for claiming business deep link flows.
     */
    public enum DeepLinkType {
        SIGNUP_EMAIL_VERIFY, SIGNUP_CALL_FROM_EMAIL
    }

    public static final Parcelable.Creator<BizClaimDeepLinkViewModel> CREATOR = new Parcelable.Creator<BizClaimDeepLinkViewModel>() {
        @Override
        public BizClaimDeepLinkViewModel createFromParcel(Parcel source) {
            BizClaimDeepLinkViewModel vm = new BizClaimDeepLinkViewModel();
            vm.bizClaimData = (BizClaimData) source.readParcelable(BizClaimData.class.getClassLoader());
            // The enum is read back through Java serialization, which restores the constant by its
            // name.
            vm.deepLinkType = (DeepLinkType) source.readSerializable();
            vm.primaryValue = (String) source.readValue(String.class.getClassLoader());
            vm.secondaryValue = (String) source.readValue(String.class.getClassLoader());
            return vm;
        }

        @Override
        public BizClaimDeepLinkViewModel[] newArray(int size) {
            return new BizClaimDeepLinkViewModel[size];
        }
    };

    public BizClaimDeepLinkViewModel(BizClaimData bizClaimData, DeepLinkType deepLinkType, String primaryValue,
            String secondaryValue) {
        super(bizClaimData, deepLinkType, primaryValue, secondaryValue);
    }

    /**
     * Leaves all fields unset; CREATOR uses it and then assigns each field.
     */
    public BizClaimDeepLinkViewModel() {
    }

    @Override
    public void onSaveInstanceState(Bundle innerState) {
        // Stored under the class's simple name, and the same key is needed to read it back from
        // the Bundle.
        innerState.putParcelable("BizClaimDeepLinkViewModel", this);
    }
}
