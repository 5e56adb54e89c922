package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link RewardsDashboardViewModel}: its fields, Parcel forms. Edit RewardsDashboardViewModel, not this file.
 */
public abstract class _RewardsDashboardViewModel implements Parcelable {

    protected RewardsActivitiesComponentViewModel mActivitiesComponentViewModel;
    protected RewardsBalanceSummaryComponentViewModel mBalanceSummaryComponentViewModel;
    protected RewardsCardsComponentViewModel mCardsComponentViewModel;
    protected boolean mLoaded;
    protected int mBalanceLimit;
    protected int mCardLimit;

    protected _RewardsDashboardViewModel() {
        super();
    }

    protected _RewardsDashboardViewModel(RewardsActivitiesComponentViewModel activitiesComponentViewModel, RewardsBalanceSummaryComponentViewModel balanceSummaryComponentViewModel, RewardsCardsComponentViewModel cardsComponentViewModel, boolean loaded, int balanceLimit, int cardLimit) {
        this();
        mActivitiesComponentViewModel = activitiesComponentViewModel;
        mBalanceSummaryComponentViewModel = balanceSummaryComponentViewModel;
        mCardsComponentViewModel = cardsComponentViewModel;
        mLoaded = loaded;
        mBalanceLimit = balanceLimit;
        mCardLimit = cardLimit;
    }

    public RewardsActivitiesComponentViewModel getActivitiesComponentViewModel() {
        return mActivitiesComponentViewModel;
    }

    public RewardsBalanceSummaryComponentViewModel getBalanceSummaryComponentViewModel() {
        return mBalanceSummaryComponentViewModel;
    }

    public RewardsCardsComponentViewModel getCardsComponentViewModel() {
        return mCardsComponentViewModel;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public int getBalanceLimit() {
        return mBalanceLimit;
    }

    public int getCardLimit() {
        return mCardLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mActivitiesComponentViewModel);
        parcel.writeValue(mBalanceSummaryComponentViewModel);
        parcel.writeValue(mCardsComponentViewModel);
        parcel.writeInt(mLoaded ? 1 : 0);
        parcel.writeInt(mBalanceLimit);
        parcel.writeInt(mCardLimit);
    }

    public void readFromParcel(Parcel source) {
        mActivitiesComponentViewModel = (RewardsActivitiesComponentViewModel) source.readValue(_RewardsDashboardViewModel.class.getClassLoader());
        mBalanceSummaryComponentViewModel = (RewardsBalanceSummaryComponentViewModel) source.readValue(_RewardsDashboardViewModel.class.getClassLoader());
        mCardsComponentViewModel = (RewardsCardsComponentViewModel) source.readValue(_RewardsDashboardViewModel.class.getClassLoader());
        mLoaded = source.readInt() != 0;
        mBalanceLimit = source.readInt();
        mCardLimit = source.readInt();
    }
}
