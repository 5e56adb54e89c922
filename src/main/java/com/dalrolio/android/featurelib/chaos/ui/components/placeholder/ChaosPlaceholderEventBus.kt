/*
 * Routes traffic for one placeholder through a child bus that uses the main bus's scheduler config
 * and intercepts every event posted on it. Data, action and broadcast events, and both kinds of
 * update event, are rewrapped as ChaosPlaceholderEvent tagged with placeholderId and reposted
 * here. Broadcast requests go to the main bus as ChaosBroadcastEvent, and any other event is
 * forwarded to the main bus unchanged. Every intercepted state goes to the main bus.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.placeholder

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosbroadcast.ChaosBroadcastRequest
import com.dalrolio.android.chaoscomponents.ChaosComponentUpdateEvent
import com.dalrolio.android.chaosevents.ChaosActionEvent
import com.dalrolio.android.chaosevents.ChaosBroadcastEvent
import com.dalrolio.android.chaosevents.ChaosDataEvent
import com.dalrolio.android.chaosevents.ChaosPlaceholderUpdateEvent
import com.dalrolio.android.chaosevents.ChaosUrlState
import com.dalrolio.android.chaosmodels.ChaosPlaceholderUpdate
import com.dalrolio.android.chaosmodels.ChaosUrlTarget
import com.dalrolio.android.mvibus.EventBus
import com.dalrolio.android.mvibus.EventBusIntercept
import com.dalrolio.android.events.MviEvent as ViewEvent
import com.dalrolio.android.states.MviState as ViewState

internal class ChaosPlaceholderEventBus(
    private val mainEventBus: EventBusRx,
    private val placeholderId: String,
) : EventBusRx(mainEventBus.schedulerConfig) {

    init {
        interceptor = object : EventBusIntercept {
            override fun interceptEvent(eventBus: EventBus, event: ViewEvent): Boolean {
                if (eventBus != this@ChaosPlaceholderEventBus) {
                    // Event was not posted on this bus. Let it through without intercepting it
                    return true
                }

                // The reposted ChaosPlaceholderEvent comes back through this interceptor, so the
                // ChaosPlaceholderEvent branch is what lets it out.
                when (event) {
                    is ChaosDataEvent -> {
                        post(ChaosPlaceholderEvent.Data(placeholderId, event.payload))
                    }

                    is ChaosPlaceholderUpdateEvent -> {
                        // Both update event types share one path, so a placeholder update and a
                        // component update reach subscribers in the same form.
                        dispatchPlaceholderUpdate(event.update)
                    }

                    is ChaosComponentUpdateEvent -> {
                        dispatchPlaceholderUpdate(event.update)
                    }

                    is ChaosActionEvent -> {
                        post(ChaosPlaceholderEvent.Action(placeholderId, event.payload))
                    }

                    is ChaosBroadcastEvent -> {
                        post(ChaosPlaceholderEvent.Broadcast(placeholderId, event.payload))
                    }

                    is ChaosBroadcastRequest -> {
                        // The request itself is not delivered on this bus; only the main bus sees
                        // it, as a ChaosBroadcastEvent.
                        mainEventBus.post(ChaosBroadcastEvent(event.payload))
                    }

                    is ChaosPlaceholderEvent -> {
                        // Without this branch, each wrapped event would be rewrapped or forwarded
                        // again instead of being delivered here.
                        return true
                    }

                    else -> {
                        // Anything unhandled leaves this bus and is posted on the main bus as is.
                        mainEventBus.post(event)
                    }
                }

                // False means the event is consumed here, as opposed to the true returned for
                // events from other buses.
                return false
            }

            override fun interceptState(eventBus: EventBus, state: ViewState) {
                // There is no bus check here, so every state is forwarded regardless of where it
                // was posted.
                mainEventBus.postState(state)
            }

            // Posts one Update locally, plus a ChaosUrlState on the main bus when url is non-null;
            // an update with a null url yields only the Update.
            private fun dispatchPlaceholderUpdate(update: ChaosPlaceholderUpdate) {
                post(ChaosPlaceholderEvent.Update(placeholderId, update))

                update.url?.let { url ->
                    with(mainEventBus) {
                        // Posted directly on the main bus, not through this bus's interceptState.
                        postState(ChaosUrlState(ChaosUrlTarget(url, false), false))
                    }
                }
            }
        }
    }
}
