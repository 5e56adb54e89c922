/*
 * Holds the cashback balance summary shown by a rewards component and a visibility flag, set
 * through setters that write the inherited fields. saveToBundle stores the whole model as a
 * Parcelable under a fixed key, and CREATOR rebuilds it by building a default instance and then
 * calling the inherited readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class RewardsBalanceSummaryComponentViewModel extends _RewardsBalanceSummaryComponentViewModel implements BundleSaveable {

    public RewardsBalanceSummaryComponentViewModel() {
        // Default state is a null balance summary and a false flag, so callers reading
        // getBalanceSummary on a model built this way get null until setBalanceSummary runs.
        super(null, false);
    }

    @Override
    public void saveToBundle(Bundle stateBundle) {
        // Whoever restores this state must read it back with this same key; nothing else in this
        // class reads it.
        stateBundle.putParcelable("RewardsBalanceSummaryComponentViewModel", this);
    }

    @Override
    public RewardsCashbackBalanceSummary getBalanceSummary() {
        return super.getBalanceSummary();
    }

    /**
     * Stores the given reference as is, so later changes to that summary object show through this
     * model.
     */
    public void setBalanceSummary(RewardsCashbackBalanceSummary balanceSummary) {
        this.mBalanceSummary = balanceSummary;
    }

    @Override
    public boolean isVisible() {
        return super.isVisible();
    }

    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    public static final Parcelable.Creator<RewardsBalanceSummaryComponentViewModel> CREATOR =
            new Parcelable.Creator<RewardsBalanceSummaryComponentViewModel>() {

                @Override
                public RewardsBalanceSummaryComponentViewModel createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public RewardsBalanceSummaryComponentViewModel[] newArray(int size) {
                    return createArray(size);
                }

                public RewardsBalanceSummaryComponentViewModel[] createArray(int size) {
                    return new RewardsBalanceSummaryComponentViewModel[size];
                }

                public RewardsBalanceSummaryComponentViewModel readModel(Parcel source) {
                    // Defaults come first, then readFromParcel overwrites them; a Parcel must be
                    // read in the same order it was written.
                    RewardsBalanceSummaryComponentViewModel output = new RewardsBalanceSummaryComponentViewModel();
                    output.readFromParcel(source);
                    return output;
                }
            };

}
