package com.dalrolio.android.rewardsposttransactionpitch;

/** The post-transaction rewards pitch's screen. */
public interface RewardsPostTransactionPitchView {
    void finish();
}
