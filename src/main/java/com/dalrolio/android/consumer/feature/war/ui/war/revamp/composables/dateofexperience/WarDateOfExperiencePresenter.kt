/*
 * Backs the date-of-experience part of the form. It stores a picked date in the shared
 * ExperienceDraft and answers the view through the event bus, cast to EventBusRx to reach
 * sendState and sendEvent. A date selection updates the draft, sends the updated date, clears the
 * error flag, and then sends a DateOfExperienceChanged event with the business id and formatted
 * date. Info clicks send only ShowInfo. Selector clicks send only ShowDatePicker, seeded with the
 * draft's current date.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.dateofexperience

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarEvent
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarState
import com.dalrolio.android.experiencedraft.ExperienceDraft
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.warintents.WarIntentFactory
import kotlin.LazyThreadSafetyMode

class WarDateOfExperiencePresenter(
    rx: EventBusRx?,
    private val experienceDraft: ExperienceDraft,
) : AutoMviPresenter<WarEvent, WarState.DateOfExperience>(eventBus = rx), com.dalrolio.android.nr1.a {

    /**
     * Resolved from Koin on first access under a synchronized lock. Construction alone never
     * touches Koin.
     */
    private val intentFactory: WarIntentFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(WarIntentFactory::class, null, null)
    }

    @EventHandler(eventClass = WarEvent.DateOfExperience.InfoClicked::class)
    fun onDateOfExperienceInfoClick() {
        (eventBus() as EventBusRx).sendState(WarState.DateOfExperience.ShowInfo)
    }

    @EventHandler(eventClass = WarEvent.DateOfExperience.DateSelected::class)
    fun onDateOfExperienceSelected(event: WarEvent.DateOfExperience.DateSelected) {
        val date = event.date
        // The state and event below read the date back from the draft rather than from the event.
        // They therefore carry whatever the draft holds after this assignment, and
        // formattedDateOfExperience formats that same value.
        experienceDraft.dateOfExperience = date
        (eventBus() as EventBusRx).sendState(WarState.DateOfExperience.DateUpdated(experienceDraft.dateOfExperience))
        (eventBus() as EventBusRx).sendState(WarState.DateOfExperience.ShowError(false))
        (eventBus() as EventBusRx).sendEvent(
            WarEvent.DateOfExperienceChanged(
                businessId = experienceDraft.businessId,
                dateOfExperience = experienceDraft.formattedDateOfExperience(),
            ),
        )
    }

    /**
     * The picker opens on the date already stored in the draft, so a second opening shows the last
     * selection.
     */
    @EventHandler(eventClass = WarEvent.DateOfExperience.SelectorClicked::class)
    fun onDateOfExperienceSelectorClick() {
        (
            eventBus() as EventBusRx
        ).sendState(WarState.DateOfExperience.ShowDatePicker(experienceDraft.dateOfExperience))
    }
}
