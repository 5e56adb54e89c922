/*
 * Carries a list of credit cards and a title for a post-checkout rewards pitch, and can be rebuilt
 * from a Parcel through CREATOR. It also implements the RxJava Subscription interface, but holds
 * nothing to release: unsubscribe does nothing and isUnsubscribed always reports false.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import rx.Subscription;

public class RewardsPostCheckoutPitchResponse extends _RewardsPostCheckoutPitchResponse implements Subscription {

    /**
     * Public and empty; CREATOR calls it before readFromParcel fills the fields.
     */
    public RewardsPostCheckoutPitchResponse() {
        // For parcel conversion
    }

    public RewardsPostCheckoutPitchResponse(List<CreditCard> cruxes, String title) {
        super(cruxes, title);
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    /**
     * Has no resources or work to cancel, so the call changes no state.
     */
    @Override
    public void unsubscribe() {
        // Nothing to release
    }

    @Override
    public boolean isUnsubscribed() {
        // Always false, even after unsubscribe, because unsubscribe changes nothing.
        return false;
    }

    public static final Parcelable.Creator<RewardsPostCheckoutPitchResponse> CREATOR =
            new Parcelable.Creator<RewardsPostCheckoutPitchResponse>() {

                @Override
                public RewardsPostCheckoutPitchResponse createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public RewardsPostCheckoutPitchResponse[] newArray(int size) {
                    return createArray(size);
                }

                public RewardsPostCheckoutPitchResponse[] createArray(int size) {
                    return new RewardsPostCheckoutPitchResponse[size];
                }

                public RewardsPostCheckoutPitchResponse readModel(Parcel source) {
                    RewardsPostCheckoutPitchResponse output = new RewardsPostCheckoutPitchResponse();
                    output.readFromParcel(source);
                    return output;
                }
            };

}
