/*
 * Records analytics for the value-proposition pages and signals when the user skips them. Each of
 * the three handlers is tied by its @EventHandler annotation to one ValuePropEvent subtype and
 * sends a tracking action tagged with the event's page. Only the skip handler also posts a state,
 * ValuePropState.Skip, so next and view events leave the presenter's state unchanged.
 */
package com.dalrolio.android.bizonboard.auth.domain

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.valueprop.ValuePropEvent
import com.dalrolio.android.valueprop.ValuePropState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal open class ValuePropPresenter(eventBus: EventBusRx) :
    AutoMviPresenter<ValuePropEvent, ValuePropState>(eventBus), KoinComponent {

    /**
     * Resolved lazily through Koin's inject delegate, so the tracker is fetched on first use
     * rather than at construction.
     */
    private val analyticsTracker: AnalyticsTracker by inject()

    @EventHandler(ValuePropEvent.NextClicked::class)
    private fun nextClicked(event: ValuePropEvent.NextClicked) {
        // The page goes into the extra map as a string through the template, so page 2 is sent as
        // "2".
        analyticsTracker.track(
            BizOnboardBizActions.ACCOUNT_VALUE_PROPOSITIONS_NEXT_CLICK,
            extra = mapOf("page" to "${event.page}")
        )
    }

    @EventHandler(ValuePropEvent.SkipClicked::class)
    private fun skipClicked(event: ValuePropEvent.SkipClicked) {
        analyticsTracker.track(
            BizOnboardBizActions.ACCOUNT_VALUE_PROPOSITIONS_SKIP_CLICK,
            extra = mapOf("page" to "${event.page}")
        )
        // Posted after tracking, so the skip action is recorded before observers react to the Skip
        // state.
        postState(ValuePropState.Skip)
    }

    @EventHandler(ValuePropEvent.ValuePropViewed::class)
    private fun valuePropViewed(event: ValuePropEvent.ValuePropViewed) {
        analyticsTracker.track(
            BizOnboardBizActions.ACCOUNT_VALUE_PROPOSITIONS_VIEW,
            extra = mapOf("page" to "${event.page}")
        )
    }
}
