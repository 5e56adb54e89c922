/*
 * Turns highlight CTA clicks into modal state changes, always ending with the selected highlight
 * type.
 */
package com.dalrolio.android.serviceslib.highlightsmodal

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler

class HighlightsModalPresenter(
    rx: EventBusRx
) : AutoMviPresenter<HighlightsModalEvent, HighlightsModalChange>(rx) {

    @EventHandler(eventClass = HighlightsModalEvent.HighlightCtaClicked::class)
    fun onHighlightCtaClicked(event: HighlightsModalEvent.HighlightCtaClicked) {
        // Verified license first posts Details with the event id, Yelp guaranteed posts Dismiss,
        // and other types add nothing before HighlightSelected.
        when (event.type) {
            HighlightType.VERIFIED_LICENSE -> postState(HighlightsModalChange.Details(event.id))
            HighlightType.YELP_GUARANTEED -> postState(HighlightsModalChange.Dismiss)
            else -> Unit
        }
        postState(HighlightsModalChange.HighlightSelected(type = event.type))
    }
}
