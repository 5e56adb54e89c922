/*
 * Carries business details, the delivery flag, whether points were earned, and checkout success
 * data for a rewards pitch shown after checkout. It saves itself into a Bundle and restores from
 * one under the same fixed key. Unlike the other models, its creator restores only from a Parcel
 * and offers no JSON parse.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.model.app.PlatformSuccessData;
import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.parcelgen.JsonParser;

public class PostCheckoutRewardsPitchViewModel extends _PostCheckoutRewardsPitchViewModel implements BundleSaveable {

    /**
     * Reachable only from inside the class; the creator uses it to make an empty instance that
     * readFromParcel then fills.
     */
    private PostCheckoutRewardsPitchViewModel() {
        // do not allow constructing without params
    }

    public PostCheckoutRewardsPitchViewModel(final String businessName, final String businessId, final boolean isDelivery, final boolean earnedPointsThroughOrder, final PlatformSuccessData successData) {
        // The parent constructor takes successData first, so the arguments are reordered here.
        // Keep that order if either signature changes.
        super(successData, businessName, businessId, isDelivery, earnedPointsThroughOrder);
    }

    @Override
    public String getBusinessName() {
        return super.getBusinessName();
    }

    @Override
    public String getBusinessId() {
        return super.getBusinessId();
    }

    @Override
    public boolean isDelivery() {
        return super.isDelivery();
    }

    @Override
    public boolean hasEarnedPointsThroughOrder() {
        return super.hasEarnedPointsThroughOrder();
    }

    /**
     * Returns null when the Bundle has no entry under the key. The key must stay identical to the
     * one saveToBundle uses.
     */
    public static PostCheckoutRewardsPitchViewModel fromBundle(Bundle b) {
        return b.getParcelable("PostCheckoutRewardsPitchViewModel");
    }

    @Override
    public void saveToBundle(Bundle b) {
        // Stores this object itself as a Parcelable, so it is written through writeToParcel when
        // the Bundle is parceled.
        b.putParcelable("PostCheckoutRewardsPitchViewModel", this);
    }

    public static final JsonParser.DualCreator<PostCheckoutRewardsPitchViewModel> CREATOR = new JsonParser.DualCreator<PostCheckoutRewardsPitchViewModel>() {
        @Override
        public PostCheckoutRewardsPitchViewModel createFromParcel(Parcel source) {
            PostCheckoutRewardsPitchViewModel data = new PostCheckoutRewardsPitchViewModel();
            data.readFromParcel(source);
            return data;
        }

        @Override
        public PostCheckoutRewardsPitchViewModel[] newArray(int size) {
            return new PostCheckoutRewardsPitchViewModel[size];
        }
    };
}
