package com.dalrolio.android.orderhistory

import android.content.Intent
import com.dalrolio.android.ui.activities.platform.orderhistory.ActivityOrderHistory
import com.dalrolio.android.ui.activities.platform.postorder.ActivityOrderTracking

/** Where the order history's presenter sends the user: a tapped order's tracking. */
class OrderHistoryPresenterListener(private val activity: ActivityOrderHistory) {

    fun openOrderTracking(orderId: String?) {
        // The tracking screen reads the order under "extra.order_id".
        activity.startActivity(Intent(activity, ActivityOrderTracking::class.java).putExtra("extra.order_id", orderId))
    }
}
