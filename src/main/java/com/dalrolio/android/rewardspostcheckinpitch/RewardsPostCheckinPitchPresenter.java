package com.dalrolio.android.rewardspostcheckinpitch;

/** The presenter of the rewards pitch shown after a check-in. */
public interface RewardsPostCheckinPitchPresenter extends com.dalrolio.android.mvp.BasePresenter {
}
