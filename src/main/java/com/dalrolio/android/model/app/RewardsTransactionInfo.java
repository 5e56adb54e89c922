/*
 * Carries a rewards transaction's amount, description and brand, handed unchanged to the inherited
 * constructor. A private empty constructor gives CREATOR an instance for readFromParcel to fill.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardsTransactionInfo extends _RewardsTransactionInfo {

    public RewardsTransactionInfo(Money amount, String description, String brand) {
        super(amount, description, brand);
    }

    /**
     * Private, so outside this class the only route to an empty instance is CREATOR.
     */
    private RewardsTransactionInfo() {
        // Private for parcel conversion
    }

    @Override
    public String getDescription() {
        return super.getDescription();
    }

    public static final Parcelable.Creator<RewardsTransactionInfo> CREATOR =
            new Parcelable.Creator<RewardsTransactionInfo>() {

                @Override
                public RewardsTransactionInfo createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public RewardsTransactionInfo[] newArray(int size) {
                    return createArray(size);
                }

                public RewardsTransactionInfo[] createArray(int size) {
                    return new RewardsTransactionInfo[size];
                }

                public RewardsTransactionInfo readModel(Parcel source) {
                    // Fields are unset until readFromParcel runs; the instance is not meant for
                    // use before that.
                    RewardsTransactionInfo output = new RewardsTransactionInfo();
                    output.readFromParcel(source);
                    return output;
                }
            };

}
