package com.dalrolio.android.ui.activities.deals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A check-in offer was redeemed elsewhere (its screen broadcasts it): the owned tab loads again. */
class OfferRedeemedReceiver extends BroadcastReceiver {

    private final ActivityDealsLanding activity;

    OfferRedeemedReceiver(ActivityDealsLanding activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.fetchOwnedDeals();
    }
}
