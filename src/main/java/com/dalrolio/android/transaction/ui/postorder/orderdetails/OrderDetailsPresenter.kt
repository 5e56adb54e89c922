/*
 * Loads one order's details and shows loading while the request runs. The request goes to the
 * injected BizPageRepository, keyed by the order id held in the injected OrderDetailsViewModel.
 * Results and errors go to two handler objects, each built with this presenter. Loading starts in
 * onLoad and again on error retry. A clicked business information item posts its business id as a
 * state. The companion extension posts a spacing component and then a business component as search
 * results.
 */
package com.dalrolio.android.transaction.ui.postorder.orderdetails

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.BentoAction
import com.dalrolio.android.components.SpacingComponent
import com.dalrolio.android.lifecycle.Owner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.mviactions.PresenterAction
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.EventState
import com.dalrolio.android.ordercomponents.BusinessInformationItem
import com.dalrolio.android.ordercomponents.OrderBusinessComponent
import com.dalrolio.android.ordercomponents.OrderBusinessViewHolder
import com.dalrolio.android.ordercomponents.OrderBusinessViewModel
import com.dalrolio.android.ordercomponents.OrderDetailsSuccessHandler
import com.dalrolio.android.orders.OrderBusiness
import com.dalrolio.android.orders.OrderDetailsViewModel
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OrderDetailsPresenter(
    eventBus: EventBusRx,
    private val orderRepository: OrderDetailsViewModel,
    private val resourceProvider: ResourceProvider,
) : AutoMviPresenter<OrderDetailsEvent, OrderDetailsState>(eventBus), KoinComponent {

    private val businessManager by inject<BizPageRepository>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    private val schedulers by inject<SchedulerProvider>()

    @EventHandler(eventClass = OrderDetailsEvent.ErrorRetryClicked::class)
    fun onErrorRetryClicked() {
        postState(OrderDetailsState.Loading)
        fetchOrderDetails()
    }

    override fun onLoad(load: Owner) {
        fetchOrderDetails()
    }

    /**
     * The search results are cleared and the loading action posted before subscribing. A refetch
     * therefore starts from an empty, loading screen, and the handlers fill it from there.
     */
    fun fetchOrderDetails() {
        postStateChange(BentoAction.ClearSearchAction)
        postStateChange(PresenterAction.ShowLoading)
        val source = businessManager.getOrderDetails(orderRepository.orderId)
        // The repository work runs on the subscribe scheduler, and both handlers are called on the
        // observe scheduler.
        val disposable = source
            .subscribeOn(schedulers.subscribeOnScheduler())
            .observeOn(schedulers.observeOnScheduler())
            .subscribe(OrderDetailsSuccessHandler(this), OrderDetailsErrorHandler(this))
        // The disposable is handed only to autoDispose; no field keeps it.
        autoDispose(disposable)
    }

    @EventHandler(eventClass = EventState::class)
    private fun onBusinessInformationClicked(eventState: EventState<BusinessInformationItem>) {
        // Only the id of the payload's business is taken from the event.
        val region = eventState.payload.business.id
        postState(OrderDetailsState.BusinessInformationClicked(region))
    }

    companion object {
        @JvmStatic
        fun OrderDetailsPresenter.sendBusinessInformationRequest(region: OrderBusiness, businessId: String) {
            val searchTracker = SpacingComponent()
            postStateChange(BentoAction.SearchResultsAction(searchTracker))
            val orderDetailsRequest = OrderBusinessViewModel(region, businessId)
            val searchRequestLiveData = OrderBusinessComponent(1, OrderBusinessViewHolder::class.java, eventBus)
            // The view model is attached before the component is posted, so the posted component
            // already carries the region and business id.
            searchRequestLiveData.viewModel = orderDetailsRequest
            postStateChange(BentoAction.SearchResultsAction(searchRequestLiveData))
        }
    }
}
