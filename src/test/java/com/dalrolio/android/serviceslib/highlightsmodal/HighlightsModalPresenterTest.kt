package com.dalrolio.android.serviceslib.highlightsmodal

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test

/** The MVI bus: an event posted to the bus reaches its presenter handler, whose states reach the view side. */
class HighlightsModalPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @Test
    fun highlightCtaPostsItsStatesInOrder() {
        val bus = EventBusRx(Immediate)
        HighlightsModalPresenter(bus)
        val states = mutableListOf<Any>().also { states -> bus.subscribeStates { states.add(it) } }

        bus.post(HighlightsModalEvent.HighlightCtaClicked(HighlightType.VERIFIED_LICENSE, "h1"))
        bus.post(HighlightsModalEvent.HighlightCtaClicked(HighlightType.YELP_GUARANTEED, "h2"))

        assertEquals(
            listOf(
                HighlightsModalChange.Details("h1"),
                HighlightsModalChange.HighlightSelected(HighlightType.VERIFIED_LICENSE),
                HighlightsModalChange.Dismiss,
                HighlightsModalChange.HighlightSelected(HighlightType.YELP_GUARANTEED),
            ),
            states
        )
    }
}
