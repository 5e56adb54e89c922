/*
 * Drives the order tracking screen: it loads an order's sharer info and states together with its
 * food order status, then turns the result into a list of UI components posted through state
 * changes. User events are answered by logging analytics and posting screen states.
 * OrderTrackingData is the shared state: its isLoading flag keeps loads from overlapping, and its
 * foodOrderStatus feeds both analytics parameters and error logging. Four polling handlers each
 * wait 30 seconds, update a component built during a load, and then schedule themselves again.
 * Because of this, a load has to create the takeout map, delivery map, summary or state group
 * component before the matching poll runs.
 */
package com.dalrolio.android.transaction.ui.postorder.ordertracking

import android.annotation.SuppressLint
import android.location.Location
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.actions.ClearSearchAction
import com.dalrolio.android.automvibento.actions.RemoveComponentAction
import com.dalrolio.android.automvibento.actions.SearchResultsAction
import com.dalrolio.android.automvibento.actions.UpdateComponentAction
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.commoncomponents.SummaryComponentStub
import com.dalrolio.android.componentgroups.PushNotificationComponentGroup
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.dateutils.DateParser
import com.dalrolio.android.deeplinkactions.DeeplinkErrorAction
import com.dalrolio.android.deeplinkactions.DeeplinkStageAction
import com.dalrolio.android.deviceids.DeviceIdProvider
import com.dalrolio.android.drivertracking.DriverTrackingRepository
import com.dalrolio.android.errorlogging.ErrorLogParams
import com.dalrolio.android.foodordergraphql.GetFoodOrderSharerInfoAndStatesResponse
import com.dalrolio.android.loading.actions.ShowLoadingDone
import com.dalrolio.android.loading.actions.ShowLoadingEvent
import com.dalrolio.android.appdata.LocationListener
import com.dalrolio.android.appdata.LocationService as LocationProvider
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.ordering.app.FoodOrderStatus
import com.dalrolio.android.model.ordering.app.FoodOrderStatusActionButton
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.orderstatus.BusinessInformation
import com.dalrolio.android.orderstatus.DeliveryTimeInfo
import com.dalrolio.android.orderstatus.OrderLocation
import com.dalrolio.android.orderstatus.OrderReceipt
import com.dalrolio.android.orderstatus.OrderTrackingData
import com.dalrolio.android.ordertrackingcomponents.ActionButtonComponent
import com.dalrolio.android.ordertrackingcomponents.ActionButtonItem
import com.dalrolio.android.ordertrackingcomponents.BusinessComponent
import com.dalrolio.android.ordertrackingcomponents.BusinessData
import com.dalrolio.android.ordertrackingcomponents.DeliveryInfo
import com.dalrolio.android.ordertrackingcomponents.DeliveryMapComponent
import com.dalrolio.android.ordertrackingcomponents.ExpiredOrderComponent
import com.dalrolio.android.ordertrackingcomponents.OrderDateTimeInfo
import com.dalrolio.android.ordertrackingcomponents.ShareButtonComponent
import com.dalrolio.android.ordertrackingcomponents.ShareButtonData
import com.dalrolio.android.ordertrackingcomponents.SharerComponent
import com.dalrolio.android.ordertrackingcomponents.SharerData
import com.dalrolio.android.ordertrackingcomponents.SharerItem
import com.dalrolio.android.ordertrackingcomponents.SummaryComponent
import com.dalrolio.android.ordertrackingcomponents.TakeoutMapComponent
import com.dalrolio.android.ordertrackingcomponents.TakeoutMapData
import com.dalrolio.android.ordertrackinglogging.OrderTrackingErrorLogger
import com.dalrolio.android.ordertrackinglogging.OrderTrackingErrors
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.shareorder.ShareOrderInfo
import com.dalrolio.android.shared.core.deeplink.logger.DeeplinkStage
import com.dalrolio.android.summarycard.SummaryCardComponent
import com.dalrolio.android.summarycard.SummaryCardData
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.transaction.util.PlatformUtil
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.YelpLog
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent

import java.text.DateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * MVI presenter for one tracked order. Its collaborators are resolved from Koin, while
 * OrderTrackingData and ResourceProvider are passed in by the caller.
 */
@SuppressLint("AndroidSdkOrAppDataImported", "TooManyMviAnnotations")
class OrderTrackingPresenter(
    eventBus: EventBusRx,
    private val orderTrackingData: OrderTrackingData,
    private val resourceProvider: ResourceProvider
) : AutoMviPresenter<OrderTrackingEvent, OrderTrackingState>(eventBus), KoinComponent {
    /**
     * Each collaborator is resolved from Koin the first time it is used. SYNCHRONIZED makes that
     * resolution happen only once even when the first use comes from a background Rx callback.
     */
    private val eventLogger: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private val trackingService: BizPageRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private val locationProvider: LocationProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private val schedulers: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private val driverTrackingRepository: DriverTrackingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private val featureFlags: ConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private val applicationSettings: ApplicationSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private val deviceIdProvider: DeviceIdProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private val pollingInterval by lazy { Observable.interval(0L, 30L, TimeUnit.SECONDS) }

    /**
     * Set by addTakeoutMapComponent and then mutated by pollLocationUpdates. Reading it before it
     * is set throws, so location polling depends on a load having taken the pickup path first.
     */
    private lateinit var orderTrackingTakeoutMapComponent: TakeoutMapComponent
    /**
     * Set only when a delivery-view load has both origin and destination locations.
     * pollDriverTracking writes the driver's path and position into this component's info.
     */
    private lateinit var orderTrackingDeliveryMapComponent: DeliveryMapComponent
    /**
     * Set by addSummaryComponent. pollOrderSummary checks isInitialized before replacing its info.
     */
    private lateinit var orderTrackingSummaryComponent: SummaryComponent
    /**
     * Replaced on every successful load, and pollOrderStates pushes fresh states into it.
     */
    private lateinit var orderTrackingStateComponentGroup: StateComponentGroup
    /**
     * Null until the EnablePushComponentGroup event arrives. The hide handler removes it only when
     * it is present.
     */
    private var pushNotificationComponentGroup: PushNotificationComponentGroup? = null

    /**
     * Adds the pickup map if a destination location exists, and returns silently when it does not.
     * The component is kept so that later location polls can move the user marker.
     */
    fun addTakeoutMapComponent(info: OrderLocation?) {
        if (info == null) {
            return
        } else {
            // The map data is seeded with the last location the provider knows about, without
            // waiting for a fresh fix.
            val businessInfo = TakeoutMapData(info, resourceProvider.getString(R.string.pick_up_at), locationProvider.getLastLocation())
            val component = TakeoutMapComponent(1, TakeoutMapAction::class.java, eventBus)
            component.info = businessInfo
            this.orderTrackingTakeoutMapComponent = component
            postStateChange(SearchResultsAction(component))
        }
    }

    /**
     * Requires both a receipt and business information; if either is missing, neither of the two
     * components is posted.
     */
    fun addBusinessComponent(receipt: OrderReceipt?, businessInfo: BusinessInformation?) {
        if (receipt == null || businessInfo == null) {
            return
        } else {
            // The stub is posted before the business component, once per call.
            val placeholder = SummaryComponentStub()
            postStateChange(SearchResultsAction(placeholder))
            val businessData = BusinessData(receipt, businessInfo.name)
            val component = BusinessComponent(1, BusinessAction::class.java, eventBus)
            component.info = businessData
            postStateChange(SearchResultsAction(component))
        }
    }

    /**
     * Adds the summary only when buildOrderDateTimeInfo returns non-null, meaning both inputs were
     * present.
     */
    fun addSummaryComponent(orderDateTimeInfo: DeliveryTimeInfo?, businessInformation: BusinessInformation?, showCheckmark: Boolean) {
        val timeInfo = buildOrderDateTimeInfo(orderDateTimeInfo, businessInformation, showCheckmark)
        if (timeInfo == null) {
            return
        } else {
            val component = SummaryComponent(1, SummaryComponentAction::class.java, eventBus)
            component.info = timeInfo
            this.orderTrackingSummaryComponent = component
            postStateChange(SearchResultsAction(component))
        }
    }

    /**
     * Returns null only when the time info or the business information is missing. Otherwise it
     * always returns an OrderDateTimeInfo, and the text is formatted in the business's time zone.
     * With no estimatedDeliveryTime the text is date and time joined by the "%s, %s" pattern. With
     * one, the full date and time comes from estimatedDeliveryTime, followed by " - " and only the
     * clock time of deliveryTime.
     */
    fun buildOrderDateTimeInfo(orderDateTimeInfo: DeliveryTimeInfo?, businessInformation: BusinessInformation?, showCheckmark: Boolean): OrderDateTimeInfo? {
        // Both values are read with safe calls, before the null check below, so null time info
        // simply gives nulls here.
        val deliveryTime = orderDateTimeInfo?.deliveryTime
        val estimatedDeliveryTime = orderDateTimeInfo?.estimatedDeliveryTime
        if (orderDateTimeInfo == null || businessInformation == null) {
            return null
        } else {
            val businessTimeZone = businessInformation.timeZone
            // If this parse gives null, deliveryTimeText stays empty, yet an info object is still
            // returned with that empty text.
            val deliveryDate = DateParser.parse(deliveryTime)
            var deliveryTimeText = ""
            if (deliveryDate != null) {
                if (estimatedDeliveryTime == null) {
                    deliveryTimeText = PlatformUtil.getDisplayOrderDatetime(resourceProvider, deliveryDate, TimeZone.getTimeZone(businessTimeZone), PlatformUtil.DATE_FORMAT, PlatformUtil.TIME_FORMAT, "%s, %s")
                } else {
                    // Time window: full start date and time, then only the end time
                    val estimatedDate = DateParser.parse(estimatedDeliveryTime)
                    // The end of the range is formatted with a copy of TIME_FORMAT set to the
                    // business time zone, the same zone used for the start.
                    deliveryTimeText = PlatformUtil.getDisplayOrderDatetime(resourceProvider, estimatedDate, TimeZone.getTimeZone(businessTimeZone), PlatformUtil.DATE_FORMAT, PlatformUtil.TIME_FORMAT, "%s, %s") + " - " +
                        (PlatformUtil.TIME_FORMAT.clone() as DateFormat).apply { timeZone = TimeZone.getTimeZone(businessTimeZone) }.format(deliveryDate)
                }
            }
            // The original time info and the checkmark flag travel alongside the formatted text.
            return OrderDateTimeInfo(orderDateTimeInfo, deliveryTimeText, showCheckmark)
        }
    }

    @EventHandler(eventClass = OrderTrackingEvent.EnablePushClicked::class)
    private fun onEnablePushClicked() {
        // Every handler passes false to buildAnalyticsParams, so the device id is left out; only
        // the share click passes true.
        eventLogger.logEvent(EventIri.PlatformOrderTrackingEnablePushClicked, null, buildAnalyticsParams(false))
        postState(OrderTrackingState.EnablePushNotifications)
    }

    @EventHandler(eventClass = OrderTrackingEvent.HideButtonClicked::class)
    private fun onHideButtonClicked() {
        // Removal happens only when the group was added earlier. The hide is recorded per order
        // id, and loadOrderStatus reads it back through isEnablePushHidden on later loads.
        pushNotificationComponentGroup?.let { postStateChange(RemoveComponentAction(it)) }
        trackingService.hideEnablePushForOrder(orderTrackingData.orderId)
        eventLogger.logEvent(EventIri.PlatformOrderTrackingEnablePushDismissed, null, buildAnalyticsParams(false))
    }

    @EventHandler(eventClass = OrderTrackingEvent.EnablePushComponentGroup::class)
    private fun enablePushNotificationComponentGroup() {
        // The group holds a DriverTrackingPoller and a stub. It is stored after posting so the
        // hide handler can remove the same instance.
        val pushNotificationComponent = PushNotificationComponentGroup()
        pushNotificationComponent.addComponent(DriverTrackingPoller(eventBus))
        pushNotificationComponent.addComponent(SummaryComponentStub())

        postStateChange(SearchResultsAction(1, pushNotificationComponent))
        pushNotificationComponentGroup = pushNotificationComponent
    }

    @EventHandler(eventClass = OrderTrackingEvent.OpenOrderDetails::class)
    private fun openOrderDetails() {
        eventLogger.logEvent(EventIri.PlatformOrderTrackingOrderDetailsClicked, null, buildAnalyticsParams(false))
        // The shared flag is forwarded, so the details screen matches whether this is a shared
        // view.
        postState(OrderTrackingState.OpenOrderDetails(orderTrackingData.orderId, orderTrackingData.isShared))
    }

    @EventHandler(eventClass = OrderTrackingEvent.EllipsesMenuClicked::class)
    private fun onEllipsesMenuClicked() {
        postState(OrderTrackingState.OpenEllipsesMenu)
    }

    @EventHandler(eventClass = OrderTrackingEvent.DismissOrderStatusPage::class)
    private fun dismissOrderStatusPage() {
        eventLogger.logEvent(EventIri.PlatformOrderTrackingDismissOrderStatusPageClicked, null, buildAnalyticsParams(false))
        // Passes false, while the expired-order home button below passes true. These two events
        // otherwise post the same state type.
        postState(OrderTrackingState.CloseOrderStatus(false))
    }

    @EventHandler(eventClass = OrderTrackingEvent.OrderExpiredGoBackToHomeButtonClicked::class)
    private fun orderExpiredGoBackToHomeButtonClicked() {
        eventLogger.logEvent(EventIri.PlatformOrderTrackingExpiredOrderGoBackToHomeClicked, null, buildAnalyticsParams(false))
        postState(OrderTrackingState.CloseOrderStatus(true))
    }

    @EventHandler(eventClass = EventState::class)
    private fun onActionClicked(eventState: EventState<out FoodOrderStatusActionButton>) {
        when (eventState.info.actionType) {
            FoodOrderStatusActionButton.ActionType.OPEN_PHONE_APP -> {
                eventLogger.logEvent(EventIri.PlatformOrderTrackingContactSupportClicked, null, buildAnalyticsParams(false))
                postState(OrderTrackingState.OpenPhoneApp(eventState.info.value))
            }

            else -> return
        }
    }

    @EventHandler(eventClass = OrderTrackingEvent.BusinessInformationClicked::class)
    private fun onBusinessInformationClicked(event: OrderTrackingEvent.BusinessInformationClicked) {
        eventLogger.logEvent(EventIri.PlatformOrderTrackingOrderBusinessPassportClicked, null, buildAnalyticsParams(false))
        // The business id is taken from the business information nested inside the event's
        // payload.
        postState(OrderTrackingState.OpenBusinessPage(event.businessInformation.businessInformation.id))
    }

    @EventHandler(eventClass = OrderTrackingEvent.MapClicked::class)
    private fun onMapClicked(mapClicked: OrderTrackingEvent.MapClicked) {
        eventLogger.logEvent(EventIri.PlatformOrderTrackingMapDirectionsClicked, null, buildAnalyticsParams(false))
        postState(OrderTrackingState.OpenMapDirections(mapClicked.storeOrBusinessLocation))
    }

    @EventHandler(eventClass = OrderTrackingEvent.ShareButtonClicked::class)
    private fun shareButtonClicked(event: OrderTrackingEvent.ShareButtonClicked) {
        // Only the share click asks for the device id in its analytics parameters.
        eventLogger.logEvent(EventIri.PlatformOrderTrackingShareButtonClicked, null, buildAnalyticsParams(true))
        postState(OrderTrackingState.ShareOrder(event.takeoutStoreAddress))
    }

    /**
     * Runs on every resume, so returning to the screen always reloads. For shared orders it first
     * logs whether the opener counts as a new or an existing user.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (orderTrackingData.isShared) {
            // The stored flag is read before it is overwritten, so only the old value decides.
            // commit writes synchronously, which means every later shared open sees true. Example:
            // on a fresh install with an app open count of 1 and the flag false, the opener is
            // logged as a new user; any resume after that is logged as an existing user.
            var orderStatusPageHasDisplayed = applicationSettings.getPreferences().getBoolean("order_status_page_has_displayed", false)
            applicationSettings.getPreferencesEditor().putBoolean("order_status_page_has_displayed", true).commit()

            if (!orderStatusPageHasDisplayed && applicationSettings.getAppOpenCount() <= 1) {
                eventLogger.logEvent(EventIri.PlatformOrderTrackingOpenedByNewUsers, null, buildAnalyticsParams(false))
            } else {
                eventLogger.logEvent(EventIri.PlatformOrderTrackingOpenedByExistingUsers, null, buildAnalyticsParams(false))
            }
        }
        loadOrderStatus(false)
    }

    /**
     * Ignored while a load is still running; isLoading is cleared in both the success and the
     * error callback. The cache is cleared and the component list is emptied first, so the rebuilt
     * list does not duplicate what was there. Zip emits only after both requests succeed, and a
     * failure in either one goes to the error callback.
     */
    private fun loadOrderStatus(isRefreshing: Boolean) {
        if (orderTrackingData.isLoading) {
            return
        }
        trackingService.clearFoodOrderStatusCache()
        postStateChange(ClearSearchAction)
        orderTrackingData.isLoading = true
        postStateChange(ShowLoadingEvent)
        val disposable = Single
            .zip(
                driverTrackingRepository.getSharerInfoAndStates(orderTrackingData.orderId),
                trackingService.getFoodOrderStatus(orderTrackingData.orderId),
                BiFunction { userResponse: GetFoodOrderSharerInfoAndStatesResponse, orderStatus: FoodOrderStatus ->
                    Pair(userResponse, orderStatus)
                }
            )
            .subscribeOn(schedulers.subscribeOnScheduler())
            .observeOn(schedulers.observeOnScheduler())
            .subscribe(
                { userResponseStatusPairEntry ->
                    val orderStatus = userResponseStatusPairEntry.first
                    // Despite the names, the first element of the pair is the sharer response and
                    // the second is the FoodOrderStatus.
                    val bizPageUserResponseStatus = userResponseStatusPairEntry.second
                    // An expired response shows only the expired-order component. It does not save
                    // foodOrderStatus, so analytics keep whatever status an earlier load stored.
                    if (orderStatus is GetFoodOrderSharerInfoAndStatesResponse.GetFoodOrderSharerInfoAndStatesExpired) {
                        val orderStatusPageHasDisplayed = bizPageUserResponseStatus.businessInformation
                        eventLogger.logEvent(ViewIri.PlatformOrderTrackingExpiredOrderOpened, null, buildAnalyticsParams(false))
                        // The ExpiredOrder state is posted only on the first load, never on a
                        // swipe refresh.
                        if (!isRefreshing) {
                            postState(OrderTrackingState.ExpiredOrder(false, true, 1))
                        }
                        postState(OrderTrackingState.HideLoading)
                        val updatedLocationMessageComponent = ExpiredOrderComponent(1, ExpiredOrderAction::class.java, eventBus)
                        updatedLocationMessageComponent.info = orderStatusPageHasDisplayed
                        postStateChange(SearchResultsAction(updatedLocationMessageComponent))
                    } else if (orderStatus is GetFoodOrderSharerInfoAndStatesResponse.GetFoodOrderSharerInfoAndStatesSuccess) {
                        // Stored before the view event is logged, so that event's parameters
                        // already include the business id, progress and vertical option.
                        orderTrackingData.foodOrderStatus = bizPageUserResponseStatus
                        eventLogger.logEvent(ViewIri.OrderTracking, null, buildAnalyticsParams(false))
                        val bizInfo = orderStatus.sharerInfo
                        // A sharer without a name is shown with an empty string.
                        val bizRemoteName = bizInfo.name ?: ""
                        val isShared = orderTrackingData.isShared
                        val states = orderStatus.states
                        // An order shared with someone other than the signed-in sharer gets the read-only view
                        if (isShared && (featureFlags.getUserId() == null || featureFlags.getUserId() != bizInfo.userId)) {
                            postState(OrderTrackingState.HideLoading)
                            // This view adds a pickup map only; it never creates a delivery map.
                            // For delivery orders opened here, the delivery map field stays unset.
                            if (bizPageUserResponseStatus.verticalOption == FoodOrderStatus.VerticalOption.AT_BUSINESS) {
                                addTakeoutMapComponent(bizPageUserResponseStatus.destinationLocation)
                            }
                            // A checkmark is shown only for orders that are tracked and delivered
                            // to the customer.
                            addSummaryComponent(bizPageUserResponseStatus.deliveryTimeInfo, bizPageUserResponseStatus.businessInformation, bizPageUserResponseStatus.hasTracking && bizPageUserResponseStatus.verticalOption == FoodOrderStatus.VerticalOption.AT_CUSTOMER)
                            val stateComponentGroup = StateComponentGroup(eventBus, states)
                            // Kept so that pollOrderStates can replace the states without
                            // rebuilding the list.
                            orderTrackingStateComponentGroup = stateComponentGroup
                            postStateChange(SearchResultsAction(stateComponentGroup))
                            addBusinessComponent(bizPageUserResponseStatus.receipt, bizPageUserResponseStatus.businessInformation)
                            bizPageUserResponseStatus.businessInformation?.let {
                                // The second argument is fixed to true in both branches; the third
                                // is the current shared flag.
                                val summaryCardData = SummaryCardData(it, true, orderTrackingData.isShared)
                                val summaryComponent = SummaryCardComponent(summaryCardData, eventBus)
                                postStateChange(SearchResultsAction(summaryComponent))
                            }
                            // Shows the sharer's name, or an empty one if the name was null.
                            val sharerData = SharerData(bizRemoteName)
                            val sharerComponent = SharerComponent(1, SharerItem::class.java, eventBus)
                            sharerComponent.info = sharerData
                            postStateChange(SearchResultsAction(sharerComponent))
                            // Like the expired branch, this state is skipped on refresh.
                            if (!isRefreshing) {
                                postState(OrderTrackingState.ExpiredOrder(orderTrackingData.isShared, false, 2))
                            }
                        } else {
                            // The signed-in sharer, or any order that is not shared, is handled as
                            // the viewer's own order from here on. Later analytics report
                            // "sharer", and order details open as not shared.
                            orderTrackingData.isShared = false
                            // Pickup orders get the takeout map; every other vertical option falls
                            // into the delivery map path.
                            if (bizPageUserResponseStatus.verticalOption == FoodOrderStatus.VerticalOption.AT_BUSINESS) {
                                addTakeoutMapComponent(bizPageUserResponseStatus.destinationLocation)
                            } else {
                                val userLocation = bizPageUserResponseStatus.destinationLocation
                                val storeOrBusinessLocation = bizPageUserResponseStatus.originLocation
                                // The delivery map is added only when both ends are known.
                                // Otherwise no map appears and the delivery map field stays unset.
                                if (userLocation != null && storeOrBusinessLocation != null) {
                                    val title = resourceProvider.getString(R.string.delivers_to)
                                    val info = DeliveryInfo(storeOrBusinessLocation, userLocation, title)
                                    val deliveryMapComponent = DeliveryMapComponent(1, DeliveryMapAction::class.java, eventBus)
                                    deliveryMapComponent.info = info
                                    orderTrackingDeliveryMapComponent = deliveryMapComponent
                                    postStateChange(SearchResultsAction(deliveryMapComponent))
                                }
                            }
                            addSummaryComponent(bizPageUserResponseStatus.deliveryTimeInfo, bizPageUserResponseStatus.businessInformation, bizPageUserResponseStatus.hasTracking && bizPageUserResponseStatus.verticalOption == FoodOrderStatus.VerticalOption.AT_CUSTOMER)
                            val stateComponentGroup = StateComponentGroup(eventBus, states)
                            orderTrackingStateComponentGroup = stateComponentGroup
                            postStateChange(SearchResultsAction(stateComponentGroup))
                            // Logged on every load in this branch, because the share button is
                            // always added here.
                            eventLogger.logEvent(ViewIri.OrderTrackingShareButton, null, buildAnalyticsParams(false))
                            // The date and time text is built from this response. Without
                            // delivery time info or business information it is empty.
                            val shareOrderInfo = ShareOrderInfo(
                                orderTrackingData.orderId,
                                bizPageUserResponseStatus.businessInformation,
                                buildOrderDateTimeInfo(bizPageUserResponseStatus.deliveryTimeInfo, bizPageUserResponseStatus.businessInformation, false)?.dateTimeText ?: "",
                                bizPageUserResponseStatus.verticalOption
                            )
                            val shareButtonComponent = ShareButtonComponent(1, ShareButtonAction::class.java, eventBus)
                            shareButtonComponent.info = ShareButtonData(shareOrderInfo)
                            postStateChange(SearchResultsAction(shareButtonComponent))
                            // Only phone buttons become components, which matches onActionClicked
                            // handling only OPEN_PHONE_APP.
                            for (button in bizPageUserResponseStatus.actionButtons) {
                                when (button.actionType) {
                                    FoodOrderStatusActionButton.ActionType.OPEN_PHONE_APP -> {
                                        val actionButtonComponent = ActionButtonComponent(1, ActionButtonItem::class.java, eventBus)
                                        actionButtonComponent.info = button
                                        postStateChange(SearchResultsAction(actionButtonComponent))
                                    }

                                    else -> {}
                                }
                            }
                            addBusinessComponent(bizPageUserResponseStatus.receipt, bizPageUserResponseStatus.businessInformation)
                            bizPageUserResponseStatus.businessInformation?.let {
                                val summaryCardData = SummaryCardData(it, true, orderTrackingData.isShared)
                                val summaryComponent = SummaryCardComponent(summaryCardData, eventBus)
                                postStateChange(SearchResultsAction(summaryComponent))
                            }
                            // blockingGet waits on the observing thread for the stored hide flag.
                            // The negated result is true when the push prompt has not been hidden
                            // for this order.
                            val needToHideExpiredOrder = !trackingService.isEnablePushHidden(orderTrackingData.orderId).blockingGet()
                            val orderTrackingState = OrderTrackingState.UpdateDeliveryState(needToHideExpiredOrder)
                            postState(orderTrackingState)
                            // Unlike the other two branches, this branch posts ExpiredOrder on
                            // refreshes as well.
                            postState(OrderTrackingState.ExpiredOrder(orderTrackingData.isShared, false, 2))
                        }
                    }
                    // This tail runs after either branch, and also when the response is neither
                    // Expired nor Success. isLoading is reset last, so another load can start only
                    // after all components have been posted.
                    postStateChange(ShowLoadingDone)
                    postState(OrderTrackingState.ClearState)
                    postStateChange(DeeplinkStageAction(DeeplinkStage.EXECUTION))
                    orderTrackingData.isLoading = false
                },
                { throwable ->
                    postStateChange(ShowLoadingDone)
                    // The error-log parameters come from the last saved status, which stays null
                    // until some earlier load or summary poll succeeded.
                    val foodOrderStatus = orderTrackingData.foodOrderStatus
                    val serviceFeeValue = foodOrderStatus?.receipt?.serviceFee
                    val businessId = orderTrackingData.orderId
                    val suggestedItemsSize = foodOrderStatus?.receipt?.suggestedItems?.size ?: 0
                    val buyerFeesEnabledIndicator = featureFlags.isBuyerFeesEnabled()
                    val deliveryModelValue = orderTrackingData.foodOrderStatus?.verticalOption
                    // Anything other than AT_BUSINESS, including a null status, is logged as
                    // "delivery".
                    val deliveryModel = if (deliveryModelValue == FoodOrderStatus.VerticalOption.AT_BUSINESS) "pickup" else "delivery"
                    OrderTrackingErrorLogger.logError(
                        OrderTrackingErrors.LOAD_ORDER_TRACKING,
                        throwable,
                        ErrorLogParams(
                            serviceFeeValue,
                            businessId,
                            suggestedItemsSize,
                            buyerFeesEnabledIndicator,
                            deliveryModel,
                            33
                        )
                    )

                    // ClearState is posted before ShowError. Resetting isLoading lets a later
                    // resume or swipe retry the load.
                    postState(OrderTrackingState.ClearState)
                    postState(OrderTrackingState.ShowError(throwable))
                    postStateChange(DeeplinkErrorAction("Order tracking not loaded", throwable))
                    orderTrackingData.isLoading = false
                }
            )
        // Registered with the presenter's disposables so the whole chain is tied to this
        // presenter.
        SubscriptionHelper.addDisposable(this, disposable)
    }

    /**
     * Waits 30 seconds on the io scheduler, then asks for a single location. A successful,
     * non-null fix moves the user marker on the takeout map and starts the next round. A failed or
     * null result ends the loop until the event is sent again.
     */
    @EventHandler(eventClass = OrderTrackingEvent.PollLocationUpdates::class)
    private fun pollLocationUpdates() {
        SubscriptionHelper.addDisposable(this,
            Completable.timer(30L, TimeUnit.SECONDS, Schedulers.io())
                .doOnComplete {
                    // The listener runs whenever the provider answers, which may be after the
                    // timer has completed; each round registers a new disposable.
                    locationProvider.requestLocation(object : LocationListener {
                        override fun onLocationResult(location: Location?, isSuccessful: Boolean) {
                            if (location != null && isSuccessful) {
                                orderTrackingTakeoutMapComponent.info.userLocation = location
                                postStateChange(UpdateComponentAction(orderTrackingTakeoutMapComponent))
                                pollLocationUpdates()
                            }
                        }

                        // One-shot requests give a single result; repetition comes only from the
                        // recursive call above.
                        override fun isOneShot(): Boolean {
                            return true
                        }
                    })
                }
                .subscribe()
        )
    }

    @EventHandler(eventClass = OrderTrackingEvent.PollDriverTracking::class)
    private fun pollDriverTracking() {
        // Stops unless a saved status reports driver tracking; a null status stops it too. The
        // view event below is logged again on every round, because each round calls this method
        // again.
        if (orderTrackingData.foodOrderStatus?.hasDriverTracking != true) {
            return
        }
        eventLogger.logEvent(ViewIri.DriverTracking, null, buildAnalyticsParams(false))
        SubscriptionHelper.addDisposable(this,
            Completable.timer(30L, TimeUnit.SECONDS, Schedulers.io())
                .doOnComplete {
                    SubscriptionHelper.addDisposable(this,
                        driverTrackingRepository.getDriverTracking(orderTrackingData.orderId)
                            .subscribeOn(schedulers.subscribeOnScheduler())
                            .observeOn(schedulers.observeOnScheduler())
                            .subscribe(
                                { bizPageUserResponse ->
                                    val currentLocation = bizPageUserResponse.currentLocation
                                    orderTrackingData.driverLocation = currentLocation
                                    // Each route point is mapped to its latLng to form the drawn
                                    // path, while the current location becomes the driver marker.
                                    orderTrackingDeliveryMapComponent.info.driverPath = bizPageUserResponse.route.map { it.latLng }
                                    orderTrackingDeliveryMapComponent.info.driverLocation = currentLocation.latLng
                                    postStateChange(UpdateComponentAction(orderTrackingDeliveryMapComponent))
                                    // Reschedules only after success. An error is reported through
                                    // the remote error log and ends the loop.
                                    pollDriverTracking()
                                },
                                { throwable ->
                                    YelpLog.remoteError("OrderTrackingPresenter", "Driver Tracking V2 failed.", throwable)
                                }
                            )
                    )
                }
                .subscribe()
        )
    }

    /**
     * Every 30 seconds the sharer info and states are fetched again. Only a Success response
     * updates the state group and schedules the next round; an expired response or an error stops
     * polling.
     */
    @EventHandler(eventClass = OrderTrackingEvent.PollOrderStates::class)
    private fun pollOrderStates() {
        SubscriptionHelper.addDisposable(this,
            Completable.timer(30L, TimeUnit.SECONDS, Schedulers.io())
                .doOnComplete {
                    SubscriptionHelper.addDisposable(this,
                        driverTrackingRepository.getSharerInfoAndStates(orderTrackingData.orderId)
                            .subscribeOn(schedulers.subscribeOnScheduler())
                            .observeOn(schedulers.observeOnScheduler())
                            .subscribe(
                                { userResponseStatus ->
                                    if (userResponseStatus is GetFoodOrderSharerInfoAndStatesResponse.GetFoodOrderSharerInfoAndStatesSuccess) {
                                        val states = userResponseStatus.states
                                        orderTrackingStateComponentGroup.states = states
                                        // updateStates runs only for a non-null list, while the
                                        // assignment above stores null as well.
                                        if (states != null) {
                                            orderTrackingStateComponentGroup.updateStates(states)
                                        }
                                        // The update is gated on the state group itself.
                                        if (::orderTrackingStateComponentGroup.isInitialized) {
                                            postStateChange(UpdateComponentAction(orderTrackingStateComponentGroup))
                                        }
                                        pollOrderStates()
                                    }
                                },
                                { throwable ->
                                    YelpLog.remoteError("OrderTrackingPresenter", "Driver Tracking V2 States failed.", throwable)
                                }
                            )
                    )
                }
                .subscribe()
        )
    }

    /**
     * Every 30 seconds the food order status is refetched and saved, so analytics parameters and
     * error logs reflect the latest poll. Only success schedules the next round.
     */
    @EventHandler(eventClass = OrderTrackingEvent.PollOrderSummary::class)
    private fun pollOrderSummary() {
        SubscriptionHelper.addDisposable(this,
            Completable.timer(30L, TimeUnit.SECONDS, Schedulers.io())
                .doOnComplete {
                    SubscriptionHelper.addDisposable(this,
                        trackingService.getFoodOrderStatus(orderTrackingData.orderId)
                            .subscribeOn(schedulers.subscribeOnScheduler())
                            .observeOn(schedulers.observeOnScheduler())
                            .subscribe(
                                { orderSummary ->
                                    orderTrackingData.foodOrderStatus = orderSummary
                                    // The built info is assigned to the component and the
                                    // component is re-posted only when info could be built.
                                    val storefrontInfo = buildOrderDateTimeInfo(orderSummary.deliveryTimeInfo, orderSummary.businessInformation, orderSummary.hasTracking)
                                    // The checkmark here comes from hasTracking alone, without the
                                    // vertical option check used during loads.
                                    if (storefrontInfo != null && ::orderTrackingSummaryComponent.isInitialized) {
                                        orderTrackingSummaryComponent.info = storefrontInfo
                                        postStateChange(UpdateComponentAction(orderTrackingSummaryComponent))
                                    }
                                    pollOrderSummary()
                                },
                                { throwable ->
                                    YelpLog.remoteError("OrderTrackingPresenter", "Driver Tracking V2 Summary failed.", throwable)
                                }
                            )
                    )
                }
                .subscribe()
        )
    }

    /**
     * Replaces the order id and shared flag used by later loads, polls and analytics. It does not
     * trigger a reload itself.
     */
    @EventHandler(eventClass = OrderTrackingEvent.UpdateViewModel::class)
    private fun updateViewModel(viewModelInfo: OrderTrackingEvent.UpdateViewModel) {
        val model = viewModelInfo.viewModel
        orderTrackingData.orderId = model.orderId
        orderTrackingData.isShared = model.isShared
    }

    @EventHandler(eventClass = OrderTrackingEvent.SwipeToRefresh::class)
    private fun onSwipeToRefresh() {
        // Passing true suppresses the ExpiredOrder states that are posted only on the first load.
        loadOrderStatus(true)
    }

    /**
     * LinkedHashMap keeps insertion order: order_id, then y_device_id if requested, then the three
     * status fields when a status is saved, and finally shared. Example: a share click before any
     * status is saved gives order_id, y_device_id and shared="sharer" when the order is not
     * shared.
     */
    private fun buildAnalyticsParams(orderTrackingShareClick: Boolean): LinkedHashMap<String, String> {
        val standardAnalyticsParams = linkedMapOf("order_id" to orderTrackingData.orderId)
        if (orderTrackingShareClick) {
            standardAnalyticsParams["y_device_id"] = deviceIdProvider.getYDeviceId()
        }

        // This status is saved by a successful load or by a summary poll; until then only the
        // order id and shared flag are sent.
        orderTrackingData.foodOrderStatus?.let {
            standardAnalyticsParams["business_id"] = it.businessInformation.id
            standardAnalyticsParams["order_progress"] = it.orderProgress
            standardAnalyticsParams["vertical_option"] = it.verticalOption.toString()
        }

        // isShared true means the viewer is the recipient, so it is reported as "sharee".
        standardAnalyticsParams["shared"] = if (orderTrackingData.isShared) "sharee" else "sharer"
        return standardAnalyticsParams
    }
}
