/*
 * Supplies an MVI view helper whose event bus is built eagerly at construction from the
 * SchedulerProvider resolved through Koin. A SchedulerProvider definition must therefore be
 * registered before an instance is created.
 */
package com.dalrolio.android.support.automvi.view

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import com.dalrolio.android.schedulers.SchedulerProvider

class MviViewHelperConsumer<Event : MviEvent, State : MviState> :
    BaseMviViewHelper<Event, State>(), org.koin.core.component.KoinComponent {
    // Event bus built with the scheduler provider from the Koin root scope
    override val eventBus: EventBusRx =
        EventBusRx(getKoin().get<SchedulerProvider>(SchedulerProvider::class, null, null))

    override fun getKoin() = super.getKoin()
}
