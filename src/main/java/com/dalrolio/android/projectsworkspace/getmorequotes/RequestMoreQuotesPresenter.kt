/*
 * Records analytics for a get-more-quotes flow and drives the state of one injected request
 * component. The CTA event posts a confirmation, and cancelling only tracks. Confirming runs the
 * repository request on a background dispatcher as a Completable, moving the component to
 * REQUESTING and then to REQUESTED or REQUEST_FAILED. bindLeadingComponent takes the same
 * component out of the layout and, if enabled, re-adds it after a bidder list in the ready state.
 */
package com.dalrolio.android.projectsworkspace.getmorequotes

import com.dalrolio.android.analytics.ProjectAnalyticsEvent
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.BentoStateChange
import com.dalrolio.android.bidderlist.BidderListView
import com.dalrolio.android.coroutines.CoroutineDispatcherProvider
import com.dalrolio.android.disposables.DisposableRegistry
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.projectsdata.ProjectsRepository
import com.dalrolio.android.requestmorequotes.RequestMoreQuotesCancelledEvent
import com.dalrolio.android.requestmorequotes.RequestMoreQuotesComponent
import com.dalrolio.android.requestmorequotes.RequestMoreQuotesConfirmedEvent
import com.dalrolio.android.requestmorequotes.RequestMoreQuotesEvent
import com.dalrolio.android.requestmorequotes.ShowRequestMoreQuotesConfirmation
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestMoreQuotesPresenter(
    eventBusRx: EventBusRx,
    private val projectId: String,
) :
    AutoMviPresenter<Any, Any>(eventBusRx), KoinComponent {

    /**
     * Only its background() dispatcher is used, as the context for the request coroutine.
     */
    private val quoteRequestService: CoroutineDispatcherProvider by inject()
    private val moreQuotesRepository: ProjectsRepository by inject()
    private val analyticsTracker: MetricsManager by inject()
    /**
     * Resolved lazily with this presenter's event bus as a parameter. The lazy delegate keeps one
     * instance, so the handlers and bindLeadingComponent all update the same component.
     */
    val component: RequestMoreQuotesComponent by inject {
        parametersOf(eventBus)
    }

    @EventHandler(eventClass = RequestMoreQuotesEvent::class)
    fun onRequestMoreQuotesEvent() {
        analyticsTracker.track(
            ProjectAnalyticsEvent(
                "get_more_quotes_cta_clicked",
                projectId,
                null,
                null,
                null
            )
        )

        // Nothing is requested yet. The network call waits for a RequestMoreQuotesConfirmedEvent.
        postState(ShowRequestMoreQuotesConfirmation)
    }

    @EventHandler(eventClass = RequestMoreQuotesCancelledEvent::class)
    fun onRequestMoreQuotesCancelledEvent() {
        analyticsTracker.track(
            ProjectAnalyticsEvent(
                "get_more_quotes_cancelled",
                projectId,
                null,
                null,
                null
            )
        )
    }

    @EventHandler(eventClass = RequestMoreQuotesConfirmedEvent::class)
    fun onRequestMoreQuotesConfirmedEvent() {
        analyticsTracker.track(
            ProjectAnalyticsEvent(
                "get_more_quotes_send_request",
                projectId,
                null,
                null,
                null
            )
        )

        // rxCompletable is cold, so nothing runs until subscribe below. REQUESTING is set inside
        // the block on the background dispatcher, just before the repository call.
        val requestMoreQuotesCompletable = rxCompletable(quoteRequestService.background()) {
            component.updateState(RequestMoreQuotesComponentState.REQUESTING)
            moreQuotesRepository.requestMoreQuotes(projectId)
        }

        // Completion sets REQUESTED. Any error from requestMoreQuotes goes to the second callback
        // and sets REQUEST_FAILED instead of reaching RxJava's global error handler.
        val disposable = requestMoreQuotesCompletable.subscribe(
            {
                component.updateState(RequestMoreQuotesComponentState.REQUESTED)
            },
            {
                component.updateState(RequestMoreQuotesComponentState.REQUEST_FAILED)
            }
        )
        // The subscription is registered against this presenter rather than dropped.
        DisposableRegistry.register(this, disposable)
    }

    fun bindLeadingComponent(
        leadingComponent: BidderListView,
        requestMoreQuotesEnabled: Boolean,
    ) {
        // Removal happens on every call, so each bind starts with the component out of the layout.
        // When requesting is disabled, it simply stays removed.
        postStateChange(BentoStateChange.RemoveComponent(component))

        // Shown again after the leading component only when requesting is enabled.
        if (requestMoreQuotesEnabled) {
            // Resets any REQUESTED or REQUEST_FAILED state left from an earlier request before the
            // component is shown again.
            component.updateState(RequestMoreQuotesComponentState.READY_TO_REQUEST)
            postStateChange(BentoStateChange.AddComponentAfter(component, leadingComponent))
        }
    }
}
