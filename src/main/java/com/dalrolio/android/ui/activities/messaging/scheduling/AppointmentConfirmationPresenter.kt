/*
 * Passes the event bus to the base presenter, which takes events from it, and marks one method as
 * the handler for the schedule-project click event.
 */
package com.dalrolio.android.ui.activities.messaging.scheduling

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler

class AppointmentConfirmationPresenter(eventBusRx: EventBusRx, viewModel: AppointmentConfirmationViewModel) : AutoMviPresenter<AppointmentConfirmationEvent, AppointmentConfirmationState>(eventBusRx) {

    @EventHandler(eventClass = AppointmentConfirmationEvent.ScheduleProjectClicked::class)
    private fun scheduleProject() {}
}
