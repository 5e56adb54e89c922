package com.dalrolio.android.ui.activities.deals;

import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.YelpDeal;

/** A certificate picked in the landing's certificate chooser: its redemption opens. */
class PurchaseListener {

    private final ActivityDealsLanding activity;

    PurchaseListener(ActivityDealsLanding activity) {
        this.activity = activity;
    }

    void onPurchaseSelected(YelpDeal deal, DealPurchase purchase) {
        activity.startRedemption(deal, purchase);
    }
}
