/*
 * Wraps a layout's own event bus so that events raised inside a single-column layout become
 * ChaosLayoutEvents tagged with layoutId. Other events and all states go on to mainEventBus. The
 * bus reuses the main bus's scheduler config.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.injectsinglecolumnlayout

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.busevents.BusEvent
import com.dalrolio.android.busstates.BusState
import com.dalrolio.android.chaoscore.ComponentImpressionEvent
import com.dalrolio.android.chaoscore.ComponentTappedEvent
import com.dalrolio.android.chaoscore.ContentAppearedEvent
import com.dalrolio.android.chaoscore.LayoutLoadedEvent
import com.dalrolio.android.chaoscore.UpdateComponentEvent
import com.dalrolio.android.chaosmodels.ChaosComponentData
import com.dalrolio.android.eventbus.EventBus
import com.dalrolio.android.eventbus.EventInterceptor
import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosComponentHost

internal class ChaosSingleColumnLayoutEventBus(
  val mainEventBus: EventBusRx,
  val layoutId: String,
  val components: List<ChaosComponentData>,
) :
  EventBusRx(mainEventBus.schedulerConfig) {
  init {
    interceptor = object : EventInterceptor {
      override fun intercept(eventBus: EventBus, event: BusEvent): Boolean {
        // Only events on this bus are handled; for any other bus this returns true without acting.
        if (eventBus != this@ChaosSingleColumnLayoutEventBus) return true

        when (event) {
          is ContentAppearedEvent -> {
            post(ChaosLayoutEvent.ContentAppeared(layoutId))
          }

          is ComponentTappedEvent -> {
            post(ChaosLayoutEvent.ComponentTapped(layoutId, event.tap))
          }

          is ComponentImpressionEvent -> {
            post(ChaosLayoutEvent.ComponentImpression(layoutId, event.impression))
          }

          is UpdateComponentEvent -> {
            // An update stays local only when its component is listed in this layout and hosted by
            // a SingleColumnLayout; otherwise, including for unknown ids, it goes to the main bus.
            val component = components.firstOrNull { it.id == event.component.id }
            if (component != null && component.host is ChaosComponentHost.SingleColumnLayout) {
              post(ChaosLayoutEvent.UpdateComponent(layoutId, event.component))
            } else {
              mainEventBus.post(event)
            }
          }

          is LayoutLoadedEvent -> {
            post(ChaosLayoutEvent.LayoutLoaded(layoutId, event.layout))
          }

          is ChaosLayoutEvent -> {
            // The events this interceptor posts are ChaosLayoutEvents, so if they reach it, this
            // branch returns true instead of translating them again.
            return true
          }

          else -> {
            mainEventBus.post(event)
          }
        }
        // Every case that reaches here has reposted or forwarded the event, so false is returned.
        return false
      }

      override fun onState(eventBus: EventBus, state: BusState) {
        mainEventBus.postState(state)
      }
    }
  }
}
