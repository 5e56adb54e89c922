/*
 * Shows an order's status as a pull-to-refresh list of components, with the presenter deciding the
 * content and the activity rendering it. onCreate gets the order's data store from the launch
 * intent or from saved state, wires the recycler view and refresh listener, then builds the
 * presenter through the app-wide factory. The presenter calls back through OrderTrackingView to
 * add, replace or clear components, show or dismiss errors and stop loading. onStop marks the
 * store inactive, and the notification methods check or open the settings for the
 * "ORDER_UPDATES_PUSH" channel.
 */
package com.dalrolio.android.transaction.shared.ui.postorder.ordertracking

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.b5.RefreshListener
import com.dalrolio.android.fk.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.gk.ExperimentFlags
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewComponentController
import com.dalrolio.android.rh0.OrderTrackingPresenter
import com.dalrolio.android.rh0.OrderTrackingView
import com.dalrolio.android.s30.OrderTrackingDataStore
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.te0.ErrorPopulator
import com.dalrolio.android.te0.OrderTrackingPresenterImpl
import com.dalrolio.android.te0.OrderTrackingRouter
import com.dalrolio.android.analytics.iris.Iri as IriSource
import com.dalrolio.android.presenter.BasePresenter

internal class ActivityOrderTracking : YelpActivity(), OrderTrackingView {
    lateinit var presenter: OrderTrackingPresenter
    lateinit var componentController: ComponentController
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    public override fun getIri(): IriSource? {
        return null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_order_tracking)
        swipeRefreshLayout = findViewById(R.id.swipe_to_refresh_layout)
        setTitle(getString(R.string.order_status))
        // A first launch builds the store from the required order id extra, and a missing id
        // throws IllegalArgumentException. A recreation reads the store back from the saved bundle
        // and throws if it is absent.
        val orderTrackingDataStore: OrderTrackingDataStore = if (bundle == null) {
            val orderId = requireNotNull(intent.getStringExtra("extra.order_id"))
            OrderTrackingDataStore(orderId)

        } else {
            bundle.getParcelable<OrderTrackingDataStore>("OrderTrackingDataStore")
                ?: throw IllegalStateException("Null parcelable from bundle")
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setLayoutManager(LinearLayoutManager(1, false))
        this.componentController =
                RecyclerViewComponentController(recyclerView, 1, ExperimentFlags.enabled)
        swipeRefreshLayout.mListener = RefreshListener(this)
        // componentController and swipeRefreshLayout are assigned before this, so view callbacks
        // that reach them never hit an uninitialized lateinit property.
        this.presenter = AppData.instance().presenterFactory.createOrderTrackingPresenter(
            this,
            orderTrackingDataStore,
            getYelpLifecycle(),
            getResourceProvider(),
            OrderTrackingRouter(this)
        )
        // The presenter is registered with the base activity first and only then flagged as
        // initialized.
        setPresenter(presenter)
        (presenter as BasePresenter).isInitialized = true
    }

    override fun onStop() {
        // Both casts assume the factory returned OrderTrackingPresenterImpl with an
        // OrderTrackingDataStore view model. Any other type throws ClassCastException here.
        super.onStop()
        ((presenter as OrderTrackingPresenterImpl).viewModel as OrderTrackingDataStore).isActive = false
    }

    override fun setComponent(component: Component<*, *>) {
        componentController.setComponent(component)
    }

    override fun showError(th: Throwable) {
        populateError(th, ErrorPopulator(this))
    }

    override fun disableLoading() {
        // This clears the pull-to-refresh spinner, which the base loading indicator does not
        // cover.
        swipeRefreshLayout.setRefreshing(false)
        super.disableLoading()
    }

    override fun dismissError() {
        clearError()
    }

    override fun areOrderUpdatesEnabled(): Boolean {
        // A missing NotificationManager or channel leaves channel null, which counts as not
        // blocked. The result then rests only on the app-level setting.
        val notificationManager = getSystemService("notification") as? NotificationManager
        val channel: NotificationChannel? = notificationManager?.getNotificationChannel("ORDER_UPDATES_PUSH")
        // A blocked order updates channel disables updates even when app notifications are on
        return !(channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) &&
            NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    override fun openNotificationSettings() {
        // With app notifications on, this opens the order-updates channel page. With them off, it
        // opens the app-level page, because a channel page cannot turn on notifications that are
        // off for the whole app.
        val intent = if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").putExtra(
                "android.provider.extra.APP_PACKAGE",
                packageName
            ).putExtra("android.provider.extra.CHANNEL_ID", "ORDER_UPDATES_PUSH")
        } else {
            Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra(
                "android.provider.extra.APP_PACKAGE",
                packageName
            )
        }
        startActivity(intent)
    }

    override fun clearComponents() {
        componentController.clear()
    }

    override fun addComponent(component: Component<*, *>) {
        componentController.addComponent(component)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
