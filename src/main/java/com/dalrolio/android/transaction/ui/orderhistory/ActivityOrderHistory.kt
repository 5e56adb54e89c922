/*
 * Shows past orders in a list the user can refresh by swiping, and turns presenter states into UI
 * changes. onCreate inflates the layout, styles the toolbar and status bar, links the list to the
 * view delegate's event bus, and sends Refresh on each swipe. The presenter built in
 * createPresenter shares that bus. Each StateHandler method handles one state class: it shows or
 * clears the error panel, toggles the refresh spinner and loading view, or opens the menu, order
 * tracking, pickup search or the phone dialer.
 */
package com.dalrolio.android.transaction.ui.orderhistory

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewComponentController
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.menulaunch.MenuLaunchParams
import com.dalrolio.android.menulauncher.MenuLauncher
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.mvistate.CommonStates
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.navitems.OrdersNavItem
import com.dalrolio.android.network.search.SearchRequest
import com.dalrolio.android.orderhistorydata.OrderHistoryViewModel
import com.dalrolio.android.platformtracking.PlatformTrackingInfo
import com.dalrolio.android.searchfilter.SearchFilter
import com.dalrolio.android.ui.activities.search.SearchIntents
import com.dalrolio.android.searchrouter.SearchRouter
import com.dalrolio.android.searchrouting.SearchRouterBase
import com.dalrolio.android.support.automvi.view.YelpMviActivity
import com.dalrolio.android.transaction.ui.postorder.ordertracking.ActivityOrderTracking
import com.dalrolio.android.utils.PhoneCallUtils
import com.dalrolio.android.viewbinding.LazyView
import com.dalrolio.android.viewmodel.ViewModelUtils

/**
 * An activity that displays a list of the user's past orders.
 */
class ActivityOrderHistory : YelpMviActivity<OrderHistoryEvent?, OrderHistoryState?>() {
    /**
     * Bound lazily; its value is first read in onCreate, after the layout is set.
     */
    private val recyclerView: LazyView = bindView(R.id.recycler_view_order_history) as LazyView

    /**
     * findViewById runs on first access, which must come after setContentView in onCreate.
     */
    val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh_layout) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every view lookup below, including the lazy fields.
        setContentView(R.layout.activity_order_history)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        val color_grey_normal = ResourcesCompat.getColor(resources, R.color.core_color_grayscale_black_dark, null)
        val color_white = ResourcesCompat.getColor(resources, R.color.core_color_grayscale_white, null)

        toolbar.D(ResourcesCompat.getDrawable(resources, R.drawable.arrow_left_24x24, null))
        val navIcon = toolbar.q()
        navIcon?.setTint(color_grey_normal)
        val overFlowIcon = toolbar.r()
        overFlowIcon?.setTint(color_grey_normal)
        toolbar.I(color_grey_normal)
        toolbar.setBackgroundColor(color_white)
        val window = activity.window

        window.statusBarColor = color_white
        // OR keeps the existing flags and adds the light status bar flag, so status icons stay
        // visible on the white bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setTitle(getString(R.string.order_history))

        // The controller is built from the list view and the delegate's event bus, given a
        // prefetch threshold of 8, and not stored.
        RecyclerViewComponentController(recyclerView.value as RecyclerView?, viewDelegate.eventBus).setPrefetchThreshold(8)
        // The spinner that starts on swipe is turned off only when the RefreshCompleted state
        // arrives.
        swipeRefreshLayout.setOnRefreshListener { viewDelegate.eventBus.sendEvent(OrderHistoryEvent.Refresh) }
    }

    /**
     * The unchecked cast lets the nav item class meet the Class<Any> type.
     */
    override val navItem: Class<Any>
        get() = OrdersNavItem::class.java as Class<Any>

    override fun getIri(): Iri {
        return ViewIri.PlatformNativeOrderHistory
    }

    /**
     * The presenter gets the same event bus the view sends Refresh and Retry on, plus a view model
     * from ViewModelUtils.
     */
    public override fun createPresenter(): MviPresenter<OrderHistoryEvent?> {
        return OrderHistoryPresenter(viewDelegate.eventBus,
            ViewModelUtils.getViewModel(this, OrderHistoryViewModel::class))
    }

    @StateHandler(stateClass = OrderHistoryState.ShowErrorPanel::class)
    private fun showErrorPanel(state: OrderHistoryState.ShowErrorPanel) {
        // The panel's retry action sends Retry on the event bus.
        populateError(state.message,
            { viewDelegate.eventBus.sendEvent(OrderHistoryEvent.Retry) })
    }

    @StateHandler(stateClass = OrderHistoryState.HideErrorPanel::class)
    private fun hideErrorPanel() {
        clearError()
    }

    @StateHandler(stateClass = OrderHistoryState.OpenMenu::class)
    private fun handleOpenMenu(state: OrderHistoryState.OpenMenu) {
        val launchParams = MenuLaunchParams()
        // Despite its name this is the list of vertical options; with prefix "p" and options "a"
        // and "b", the loop produces "p_a" and "p_b".
        val orderItemsCount = state.action.nativePlatform.verticalOptions
        val formattedItems = ArrayList<String?>()
        for (item in orderItemsCount) {
            formattedItems.add(state.action.nativePlatform.verticalPrefix + "_" + item)
        }
        launchParams.verticalOptions = formattedItems
        launchParams.platformType = state.action.platformType
        launchParams.businessId = state.business.id
        launchParams.businessName = state.business.name
        launchParams.displayName = state.business.name
        launchParams.source = "source_order_history"
        launchParams.fromDeepLink = false
        launchParams.initialTab = 0
        launchParams.searchSource = "source_order_history"
        launchParams.nativePlatform = state.action.nativePlatform

        val trackingInfo = PlatformTrackingInfo()
        // The label stays empty, requestId stays empty unless the state carries one, and the
        // version of 0 is overwritten below with the platform config version.
        trackingInfo.label = ""
        trackingInfo.requestId = ""
        trackingInfo.version = 0
        trackingInfo.source = "order_history"
        trackingInfo.section = "past_order"
        trackingInfo.element = "reorder_button"
        trackingInfo.version = AppData.instance().getPlatformConfig().getVersion()
        val requestId = state.requestId
        if (requestId != null) {
            trackingInfo.requestId = requestId
        }
        launchParams.trackingInfo = trackingInfo
        MenuLauncher.launch(this, launchParams)
    }

    @StateHandler(stateClass = OrderHistoryState.OpenOrderStatus::class)
    private fun handleOpenOrderStatus(state: OrderHistoryState.OpenOrderStatus) {
        // Only the order id is passed to the tracking screen, under the key "extra.order_id".
        val intent = Intent(this, ActivityOrderTracking::class.java).putExtra("extra.order_id", state.orderId)
        startActivity(intent)
    }

    @StateHandler(stateClass = OrderHistoryState.OpenPlatformSearch::class)
    private fun handleOpenPlatformSearch() {
        // The cast throws ClassCastException if the shared instance is not a SearchRouter.
        val searchRouter = SearchRouterBase.instance() as SearchRouter
        val filter = SearchFilter("pickup", null)
        val pickupSearchRequest: SearchRequest = searchRouter.requestFactory.createSearchRequest(filter,
            resourceProvider.getString(R.string.takeout))
        val intent = SearchIntents.create(this, pickupSearchRequest, null, null, 0, true)
        // The search is recorded with the tracker before the results screen opens.
        searchRouter.searchTracker.trackSearch(pickupSearchRequest)
        startActivity(intent)
    }

    @StateHandler(stateClass = CommonStates.RefreshStarted::class)
    private fun handleRefreshStarted() {
        // Paired with handleRefreshCompleted, which turns off both the spinner and the loading
        // view.
        swipeRefreshLayout.setRefreshing(true)
        enableLoading()
    }

    @StateHandler(stateClass = CommonStates.RefreshCompleted::class)
    private fun handleRefreshCompleted() {
        swipeRefreshLayout.setRefreshing(false)
        disableLoading()
    }

    @StateHandler(stateClass = OrderHistoryState.OpenPhoneApp::class)
    private fun handleOpenPhoneApp(state: OrderHistoryState.OpenPhoneApp) {
        // Opens the dialer for the number in the state.
        startActivity(PhoneCallUtils.createDialIntent(state.phoneNumber))
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
