package com.dalrolio.android.ui.activities.deals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A deal the user owns changed (bought or redeemed elsewhere): the owned tab loads again. */
class DealChangedReceiver extends BroadcastReceiver {

    private final ActivityDealsLanding activity;

    DealChangedReceiver(ActivityDealsLanding activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.fetchOwnedDeals();
    }
}
