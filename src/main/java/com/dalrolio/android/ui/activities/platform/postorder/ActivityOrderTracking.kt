/*
 * Activity for the order-tracking screen: it builds an order-tracking data store, lists content in
 * a vertical RecyclerView through a component controller, and hands control to a presenter made by
 * the app-wide presenter factory. The presenter drives the screen through the view methods here,
 * adding, removing or clearing components and showing or hiding the error panel. Pull-to-refresh
 * and error retry both call back into the presenter. The activity also reports whether
 * order-update push notifications can reach the user, and opens the matching system settings page.
 */
package com.dalrolio.android.ui.activities.platform.postorder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.PresenterFactory as CollectionsPresenterFactory
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewAdapter
import com.dalrolio.android.model.ordering.app.OrderTrackingDataStore
import com.dalrolio.android.R
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.util.ResourceProvider

class ActivityOrderTracking : YelpActivity(), OrderTrackingContract.View {
    private lateinit var presenter: OrderTrackingContract.Presenter
    private lateinit var componentController: ComponentController
    /**
     * Kept as a field so disableLoading can stop the pull-to-refresh spinner after the presenter
     * finishes loading.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    override fun getIri(): Iri? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_tracking)
        swipeRefreshLayout = findViewById(R.id.swipe_to_refresh_layout)
        title = getString(R.string.order_tracking_title)
        // A fresh launch builds the store from the launching intent, while a recreated activity
        // restores it from the saved bundle instead.
        val store: OrderTrackingDataStore = if (savedInstanceState == null) {
            OrderTrackingRouterImpl.Companion.createImmersiveOrderTrackingDataStore(this.intent)
        } else {
            OrderTrackingDataStore.Companion.restoreState(savedInstanceState)
        }
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.componentController = RecyclerViewAdapter(recyclerView)
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh()
            }
        })
        val collectionPresenterFactory: CollectionsPresenterFactory = AppData.instance().presenterFactory
        val lifecycle: Lifecycle = this.yelpLifecycle
        val resourceProvider: ResourceProvider = this.resourceProvider
        this.presenter = collectionPresenterFactory.createOrderTrackingPresenter(this, store, lifecycle,
                resourceProvider, OrderTrackingRouterImpl(this))
        // The presenter is registered with the base activity and started only after the controller
        // and refresh listener exist, so components it adds at once have somewhere to go.
        setPresenter(this.presenter)
        this.presenter.onCreate()
    }

    override fun disableLoading() {
        // Ends any pull-to-refresh animation together with the base class's loading state.
        this.swipeRefreshLayout.isRefreshing = false
        super.disableLoading()
    }

    override fun showErrorPanel(throwable: Throwable) {
        // The error type is derived from the throwable; on retry the panel is cleared before the
        // presenter reloads.
        populateError(ErrorType.getTypeFromException(throwable), object : ErrorPanelListener {
            override fun onRetry() {
                clearError()
                presenter.retry()
            }
        })
    }

    override fun hideErrorPanel() {
        clearError()
    }

    override fun addComponent(component: Component) {
        componentController.addComponent(component)
    }

    override fun clearAllComponent() {
        componentController.clear()
    }

    override fun removeComponent(component: Component) {
        componentController.removeComponent(component)
    }

    override fun isOrderTrackingPushNotificationEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemService = getSystemService("notification")
            // The channel is null when the system service is not a NotificationManager or no
            // channel with this id exists. A null channel gives a null importance, which is not 0,
            // so the result then depends only on the app-wide switch.
            val channel: NotificationChannel? =
                    if (systemService is NotificationManager) systemService.getNotificationChannel(
                            "ORDER_UPDATES_PUSH") else null
            // An importance of 0 means the user has blocked the order updates channel
            channel?.importance != 0
                    && NotificationManagerCompat.from(this)
                .areNotificationsEnabled()
        } else {
            // Before Android O there are no channels, so only the app-wide switch counts.
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
    }

    override fun openSettingsForPushNotifications() {
        // On O and later, if app notifications are on, the blocked part must be the order-updates
        // channel, so that channel's page opens. Otherwise the app-level page opens, where the
        // app-wide switch lives.
        val settingsIntent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").putExtra(
                        "android.provider.extra.APP_PACKAGE", packageName).putExtra(
                        "android.provider.extra.CHANNEL_ID", "ORDER_UPDATES_PUSH")
            } else {
                Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra(
                        "android.provider.extra.APP_PACKAGE", packageName)
            }
        } else {
            // Pre-O settings take the package and uid under these plain extra keys rather than the
            // android.provider constants.
            Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("app_package",
                    packageName).putExtra("app_uid", applicationInfo.uid)
        }
        startActivity(settingsIntent)
    }
}
