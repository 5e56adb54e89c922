/*
 * Carries a rewards payment's amount and source string, passed straight to the inherited
 * constructor. The private no-argument constructor lets CREATOR build an empty instance, which the
 * inherited readFromParcel then fills.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardsPaymentInfo extends _RewardsPaymentInfo {

    public RewardsPaymentInfo(Money amount,String source) {
        super(amount, source);
    }

    /**
     * Private, so outside this class empty instances come only from CREATOR.
     */
    private RewardsPaymentInfo() {
        // Private for parcel conversion
    }

    public static final Parcelable.Creator<RewardsPaymentInfo> CREATOR =
            new Parcelable.Creator<RewardsPaymentInfo>() {

                @Override
                public RewardsPaymentInfo createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public RewardsPaymentInfo[] newArray(int size) {
                    return createArray(size);
                }

                public RewardsPaymentInfo[] createArray(int size) {
                    return new RewardsPaymentInfo[size];
                }

                public RewardsPaymentInfo readModel(Parcel source) {
                    // Start empty, then load every field from the Parcel.
                    RewardsPaymentInfo output = new RewardsPaymentInfo();
                    output.readFromParcel(source);
                    return output;
                }
            };

}
