package com.dalrolio.android.rewardsctadetails;

/** What the cash-back details screen asks of its presenter once its views are in place. */
public interface RewardsCtaDetailsPresenterContract extends com.dalrolio.android.mvp.BasePresenter {
    void start();
}
