/*
 * Loads order history and turns list events into view states and analytics. loadOrderHistory posts
 * Refreshing(true), then Loaded or Failed once the repository's Single finishes. Swipe and retry
 * run it again, and swipe invalidates the repository first. Action and cell clicks read the
 * history stored under "order_history" to find the tapped order's section and index for logging.
 * Action clicks map the action type to a navigation state, and an unsupported type throws before
 * anything is logged.
 */
package com.dalrolio.android.transaction.ui.orderhistory

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.disposables.AutoDisposer
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.ordering.app.OrderHistoryAction
import com.dalrolio.android.orderhistory.OrderHistoryStateHolder
import com.dalrolio.android.ordering.OrderHistory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.schedulers.SchedulerProvider
import androidx.lifecycle.LifecycleOwner

class OrderHistoryPresenter(
        eventBus: EventBusRx,
        private val historyRepository: OrderHistoryStateHolder,
) : AutoMviPresenter<OrderHistoryEvent, OrderHistoryState>(eventBus), KoinComponent {

    private val userManager: BizPageRepository by inject()
    private val analytics: AnalyticsTracker by inject()
    private val schedulers: SchedulerProvider by inject()

    /**
     * Runs on every resume, not just the first, so returning to the screen always posts a
     * refreshing state and requests the history again.
     */
    override fun onResume(owner: LifecycleOwner) {
        loadOrderHistory()
    }

    fun loadOrderHistory() {
        // Posted before the request so the view shows refreshing while it runs; the observer then
        // replaces it with Loaded or Failed.
        postState(OrderHistoryState.Refreshing(true))
        val orderHistorySingle = userManager
                .getOrderHistory()
                .n(schedulers.subscribeOnScheduler())
                .j(schedulers.observeOnScheduler())
        val orderHistoryObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<OrderHistory>({ orderHistory ->
                                          postState(OrderHistoryState.Loaded(orderHistory))
                                      }, { postState(OrderHistoryState.Failed) })
        orderHistorySingle.a(orderHistoryObserver)
        // The observer is also the subscription's Disposable, which is why it is what AutoDisposer
        // receives.
        AutoDisposer.autoDispose(this, orderHistoryObserver)
    }

    @EventHandler(
            eventClass = OrderHistoryEvent.ExploreTakeoutDeliveryClicked::class,
    )
    private fun handleExploreTakeoutDeliveryClicked() {
        analytics.trackEvent(EventIri.NativeOrderHistoryExploreDeliverySelected)
        postState(OrderHistoryState.Delivery)
    }

    @EventHandler(eventClass = OrderHistoryEvent.ListSwiped::class)
    private fun handleListSwiped() {
        // Invalidation runs before the reload, so the request below is issued only after the
        // repository has been told its history is stale.
        userManager.invalidateOrderHistory()
        loadOrderHistory()
    }

    @EventHandler(eventClass = OrderHistoryEvent.ErrorRetryClicked::class)
    private fun handleOnErrorRetryClicked() {
        // Loading(false) is followed at once by Refreshing(true) from loadOrderHistory, so the
        // view receives both, in that order.
        postState(OrderHistoryState.Loading(false))
        loadOrderHistory()
    }

    @EventHandler(
          eventClass = OrderHistoryEvent.ActionEvent.ActionClicked::class,
    )
    private fun onActionClicked(event: OrderHistoryEvent.ActionEvent.ActionClicked) {
        // Destructuring is positional: the first component becomes the action and the second the
        // tapped order.
        val (action, selectedOrder) = event
        // Only three action types are handled; any other throws UnsupportedOperationException,
        // which also skips the click logging after the when.
        when (action.type) {
            OrderHistoryAction.Type.OPEN_PHONE_APP -> {
                postState(OrderHistoryState.OpenPhoneApp(action.value))
            }
            OrderHistoryAction.Type.OPEN_ORDER_STATUS -> {
                postState(OrderHistoryState.OpenOrderStatus(action.value))
            }
            OrderHistoryAction.Type.OPEN_MENU -> {
                // If no history is stored, languageCode is null and is passed on to OpenAction
                // rather than stopping the action.
                val orderHistory =
                      historyRepository.stateHandle.b("order_history") as
                            OrderHistory?
                val languageCode = orderHistory?.languageCode

                // Vertical options are joined with commas, so ["delivery", "pickup"] becomes
                // "delivery,pickup"; the logged business id is the action's value.
                val logEvent =
                      mapOf(
                            "business_id" to action.value,
                            "supported_vertical_types" to
                                  action.platformInfo.verticalOptions.joinToString(",") { verticalOption -> verticalOption },
                      )

                analytics.trackEventWithParams(
                      EventIri.NativeOrderHistoryPlatformOpen,
                      null,
                      logEvent,
                )

                postState(
                      OrderHistoryState.OpenAction(
                            action,
                            selectedOrder,
                            languageCode,
                      ),
                )
            }
            else -> throw UnsupportedOperationException("Order History Action not supported: ${action.type}")
        }

        // The stored history is read again here. Each section that contains the order logs one
        // event with its position: with orders [A, B, C] and B selected, selected_index is 1. With
        // no stored history, nothing is logged.
        val orderHistory =
              historyRepository.stateHandle.b("order_history") as
                    OrderHistory?

        orderHistory?.sections?.forEach { section ->
            if (section.orders.contains(selectedOrder)) {
                val logEvent =
                      mapOf(
                            "selected_index" to section.orders.indexOf(selectedOrder),
                            "action_type" to action.type,
                      )

                analytics.trackEventWithParams(
                      EventIri.NativeOrderHistoryActionClicked,
                      null,
                      logEvent,
                )
            }
        }
    }

    @EventHandler(
          eventClass = OrderHistoryEvent.ActionEvent.CellClicked::class,
    )
    /**
     * For each section containing the tapped order, logs its first index and the section name. A
     * null stored history skips logging, and no state is posted either way.
     */
    private fun onCellClicked(event: OrderHistoryEvent.ActionEvent.CellClicked) {
        val orderHistory =
              historyRepository.stateHandle.b("order_history") as
                    OrderHistory?

        orderHistory?.sections?.forEach { section ->
            if (section.orders.contains(event.order)) {
                val argumentMap =
                      mapOf(
                            "selected_index" to section.orders.indexOf(event.order),
                            "section" to section.name,
                      )

                analytics.trackEventWithParams(
                      EventIri.NativeOrderHistoryCellClicked,
                      null,
                      argumentMap,
                )
            }
        }
    }
}
