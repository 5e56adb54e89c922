package com.dalrolio.android.rewardsinterstitial;

/** The presenter of the rewards interstitial (the pitch to sign up for cash back). */
public interface RewardsInterstitialPresenter extends com.dalrolio.android.mvp.BasePresenter {
}
