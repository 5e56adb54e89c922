/*
 * Handles the party size picker's two events. On search it tracks the chosen size, publishes a
 * reset followed by an update carrying that size, and then posts a selected state. On cancel it
 * publishes the same reset followed by an update with a null size, and posts no state.
 */
package com.dalrolio.android.search.ui.waitlist

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.partysizereset.PartySizeReset
import com.dalrolio.android.partysizeupdate.PartySizeUpdated
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.tracking.TrackingUtil

/**
 * Presenter responsible for handling party size updates.
 * Currently handles scenarios:
 *  - User cancels the dialog
 *  - User clicks search with a selected party size
 */

class WaitlistPartySizePickerPresenter(
    eventBus: EventBusRx
) : AutoMviPresenter<WaitlistPartySizePickerEvent, WaitlistPartySizePickerState>(eventBus), KoinComponent {

    /**
     * Koin injects this publisher for outgoing events; it is separate from the EventBusRx that the
     * constructor passes to the superclass.
     */
    private val eventBus: EventPublisher by inject()

    @EventHandler(eventClass = WaitlistPartySizePickerEvent.SearchClicked::class)
    private fun onSearchClicked(event: WaitlistPartySizePickerEvent.SearchClicked) {
        TrackingUtil.trackPartySize(event.partySize)
        // The reset is always published before the update, on both paths, so listeners see the
        // reset first.
        eventBus.publish(PartySizeReset())
        eventBus.publish(PartySizeUpdated(event.partySize))
        postState(WaitlistPartySizePickerState.PartySizeSelected(event.partySize))
    }

    @EventHandler(eventClass = WaitlistPartySizePickerEvent.DialogCanceled::class)
    private fun onDialogCanceled() {
        eventBus.publish(PartySizeReset())
        eventBus.publish(PartySizeUpdated(null))
    }
}
