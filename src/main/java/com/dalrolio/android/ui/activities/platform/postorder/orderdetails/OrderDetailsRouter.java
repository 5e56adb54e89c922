package com.dalrolio.android.ui.activities.platform.postorder.orderdetails;

import com.dalrolio.android.navigation.ActivityNavigator;
import com.dalrolio.android.support.YelpActivity;

/**
 * Moves the order details screen's presenter on from the screen's activity.
 */
public class OrderDetailsRouter extends ActivityNavigator {
    final YelpActivity activity;

    public OrderDetailsRouter(YelpActivity activity) {
        this.activity = activity;
    }
}
