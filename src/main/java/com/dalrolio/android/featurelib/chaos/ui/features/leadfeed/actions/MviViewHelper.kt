/*
 * Supplies a BaseMviViewHelper whose bus is the one passed in, or the base class's bus when null.
 */
package com.dalrolio.android.featurelib.chaos.ui.features.leadfeed.actions

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.events.MviEvent as ViewEvent
import com.dalrolio.android.states.MviState as ViewState

internal class MviViewHelper<Event : ViewEvent, State : ViewState>(
    eventBus: EventBusRx? = null,
) : BaseMviViewHelper<Event, State>() {

    /**
     * A non-null argument fully replaces the inherited bus.
     */
    override val eventBus: EventBusRx = eventBus ?: super.eventBus
}
