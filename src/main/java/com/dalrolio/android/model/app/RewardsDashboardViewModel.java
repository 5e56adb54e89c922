/*
 * Holds the whole rewards dashboard state: activities, balance summary and cards component models,
 * a loaded flag and two integer limits whose default is 1000. hasCustomLimits compares both limits
 * with that default, and the reset methods restore it. The model saves itself into a Bundle under
 * one key and fromBundle reads it back under the same key, with CREATOR rebuilding it from the
 * Parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class RewardsDashboardViewModel extends _RewardsDashboardViewModel implements BundleSaveable {

    /**
     * Used only by CREATOR; it creates no child components, so all fields come from
     * readFromParcel.
     */
    private RewardsDashboardViewModel() {
        // for parcel conversion
    }

    public RewardsDashboardViewModel(boolean loaded) {
        // Each dashboard gets new child component models in their own default states, plus the
        // given loaded flag and both limits at 1000.
        super(
            new RewardsActivitiesComponentViewModel(),
            new RewardsBalanceSummaryComponentViewModel(),
            new RewardsCardsComponentViewModel(),
                loaded,
            1000,
            1000);
    }

    /**
     * True when either limit differs from 1000; for example a balance limit of 1000 and a card
     * limit of 500 give true, and after both reset methods run the result is false again.
     */
    public boolean hasCustomLimits() {
        return mBalanceLimit != 1000 ||
                mCardLimit != 1000;
    }

    @Override
    public int getBalanceLimit() {
        return super.getBalanceLimit();
    }

    public void setBalanceLimit(int balanceLimit) {
        this.mBalanceLimit = balanceLimit;
    }

    public void resetBalanceLimit() {
        // Must match the 1000 used in the constructor and in hasCustomLimits.
        this.mBalanceLimit = 1000;
    }

    @Override
    public int getCardLimit() {
        return super.getCardLimit();
    }

    public void setCardLimit(int cardLimit) {
        this.mCardLimit = cardLimit;
    }

    public void resetCardLimit() {
        this.mCardLimit = 1000;
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }

    /**
     * Returns null when the bundle holds nothing under this key, so callers must handle a missing
     * saved state.
     */
    public static RewardsDashboardViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("RewardsDashboardViewModel");
    }

    @Override
    public void saveToBundle(Bundle outState) {
        // Same key as fromBundle; changing one without the other breaks restoring.
        outState.putParcelable("RewardsDashboardViewModel", this);
    }

    public static final Parcelable.Creator<RewardsDashboardViewModel> CREATOR =
            new Parcelable.Creator<RewardsDashboardViewModel>() {

                @Override
                public RewardsDashboardViewModel createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public RewardsDashboardViewModel[] newArray(int size) {
                    return createArray(size);
                }

                public RewardsDashboardViewModel[] createArray(int size) {
                    return new RewardsDashboardViewModel[size];
                }

                public RewardsDashboardViewModel readModel(Parcel source) {
                    RewardsDashboardViewModel component = new RewardsDashboardViewModel();
                    component.readFromParcel(source);
                    return component;
                }
            };

}
