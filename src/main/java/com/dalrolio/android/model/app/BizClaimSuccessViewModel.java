/*
 * Holds the final step of a claim flow, which is the state, whether to show a promotion and the
 * promotion itself, as a Parcelable saved to and read from a Bundle. setShowPromotion and
 * setPromotion each assign one field, and neither checks the other. CREATOR rebuilds instances
 * from a parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.model.network.v2.BusinessClaimPromotion;

public class BizClaimSuccessViewModel extends _BizClaimSuccessViewModel implements BundleSaveable {

    public BizClaimSuccessViewModel(BizClaimState type, boolean showPromotion, BusinessClaimPromotion promo) {
        super(type, showPromotion, promo);
    }

    private BizClaimSuccessViewModel() {
        // Empty private constructor
    }

    public static BizClaimSuccessViewModel fromBundle(Bundle b) {
        // Returns null when nothing is stored under this key, which must equal the one
        // saveToBundle uses.
        return b.getParcelable("BizClaimSuccessViewModel");
    }

    @Override
    public void saveToBundle(Bundle b) {
        b.putParcelable("BizClaimSuccessViewModel", this);
    }

    public void setPromotion(BusinessClaimPromotion promo) {
        mPromotion = promo;
    }

    public void setShowPromotion(boolean showPromo) {
        mShowPromotion = showPromo;
    }

    public static final Parcelable.Creator<BizClaimSuccessViewModel> CREATOR = new Parcelable.Creator<BizClaimSuccessViewModel>() {
        @Override
        public BizClaimSuccessViewModel createFromParcel(Parcel source) {
            BizClaimSuccessViewModel result = new BizClaimSuccessViewModel();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BizClaimSuccessViewModel[] newArray(int size) {
            return new BizClaimSuccessViewModel[size];
        }
    };
}
