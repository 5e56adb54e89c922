/*
 * Carries a cashback balance summary: total, pending and available amounts, an available date and
 * a boolean. The public constructor passes its arguments to the inherited one in a different
 * order, and a private no-argument constructor exists only so CREATOR can build an empty instance
 * for readFromParcel to fill.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardsCashbackBalanceSummary extends _RewardsCashbackBalanceSummary {

    public RewardsCashbackBalanceSummary(Money totalBalance,
                                         Money pendingBalance,
                                         Money availableBalance,
                                         LocalizedDateString availableDate,
                                         boolean availableBy) {
        // The date moves from fourth parameter to first argument here, so when editing either
        // signature keep this mapping in step or values land in the wrong fields.
        super(availableDate, totalBalance, pendingBalance, availableBalance, availableBy);
    }

    /**
     * Private, so outside this class an empty instance can only come from CREATOR.
     */
    private RewardsCashbackBalanceSummary() {
        // Required for parcel conversion
    }

    @Override
    public boolean isAvailableBy() {
        return super.isAvailableBy();
    }

    public static final Parcelable.Creator<RewardsCashbackBalanceSummary> CREATOR =
            new Parcelable.Creator<RewardsCashbackBalanceSummary>() {

                @Override
                public RewardsCashbackBalanceSummary createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public RewardsCashbackBalanceSummary[] newArray(int size) {
                    return createArray(size);
                }

                public RewardsCashbackBalanceSummary[] createArray(int size) {
                    return new RewardsCashbackBalanceSummary[size];
                }

                // Builds the empty instance through the private constructor, then fills every
                // field from the Parcel.
                public RewardsCashbackBalanceSummary readModel(Parcel source) {
                    RewardsCashbackBalanceSummary output = new RewardsCashbackBalanceSummary();
                    output.readFromParcel(source);
                    return output;
                }
            };

}
