package com.dalrolio.android.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrolio.android.ui.activities.platform.orderhistory.ActivityOrderHistory

/** The order history's pull to refresh: loads the orders again. */
class RefreshListener(private val activity: ActivityOrderHistory) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.presenter.refresh()
    }
}
