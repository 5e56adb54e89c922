package com.dalrolio.android.rewardsposttransactionpitch;

/** The presenter of the rewards pitch shown after an order. */
public interface RewardsPostTransactionPitchPresenter {
}
