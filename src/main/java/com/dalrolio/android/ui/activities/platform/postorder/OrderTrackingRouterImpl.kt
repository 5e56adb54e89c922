package com.dalrolio.android.ui.activities.platform.postorder

import android.content.Intent
import com.dalrolio.android.model.ordering.app.OrderTrackingDataStore
import com.dalrolio.android.navigation.ActivityNavigator
import com.dalrolio.android.support.YelpActivity

/** Moves the order tracking screen's presenter on from the screen's activity. */
class OrderTrackingRouterImpl(val activity: YelpActivity) : ActivityNavigator() {
    companion object {
        /** The order the screen was opened for, under the extra its openers put it in. */
        fun createImmersiveOrderTrackingDataStore(intent: Intent): OrderTrackingDataStore =
            OrderTrackingDataStore(intent.getStringExtra("extra.order_id"), null)
    }
}
