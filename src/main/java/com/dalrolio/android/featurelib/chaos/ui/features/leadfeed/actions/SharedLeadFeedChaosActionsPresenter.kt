/*
 * Turns AddToCalendarClicked events on the lead-feed bus into a LaunchAddToCalendarIntent state,
 * which SharedLeadFeedChaosActionsDelegate acts on.
 */
package com.dalrolio.android.featurelib.chaos.ui.features.leadfeed.actions

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.leadfeedactions.LeadFeedActionEvent
import com.dalrolio.android.leadfeedactions.LeadFeedActionState
import com.dalrolio.android.events.EventHandler

internal class SharedLeadFeedChaosActionsPresenter(eventBus: EventBusRx) :
    AutoMviPresenter<LeadFeedActionEvent, LeadFeedActionState>(eventBus) {

    @EventHandler(eventClass = LeadFeedActionEvent.AddToCalendarClicked::class)
    fun onAddToCalendarClick(event: LeadFeedActionEvent.AddToCalendarClicked) {
        // The Instants become epoch millis, so 1970-01-01T00:00:01Z gives 1000. A null endTime
        // stays null, and the intent then carries no end time.
        with(event.calendarEvent) {
            postState(
                LeadFeedActionState.LaunchAddToCalendarIntent(
                    title,
                    beginTime.toEpochMilli(),
                    endTime?.toEpochMilli(),
                ),
            )
        }
    }
}
