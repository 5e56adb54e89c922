package com.dalrolio.android.featurelib.chaos.ui.components.button

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosactions.OpenSubsequentEvent
import com.dalrolio.android.chaosactions.SetPropertyValueAction
import com.dalrolio.android.chaosactions.SetPropertyValueEvent
import com.dalrolio.android.chaosactions.ShowToastEvent
import com.dalrolio.android.chaosactions.ViewEventHandler
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test

/** A CHAOS button's tap posts its actions as view events on the screen's bus, in order; an unknown action type is skipped. */
class ChaosButtonV1Test {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @Test
    fun tapPostsTheToastThePropertyAndTheNextView() {
        val bus = EventBusRx(Immediate)
        val events = mutableListOf<Any>()
        bus.subscribeEvents { events.add(it) }
        val skipped = mutableListOf<String>()

        val json = """{"data":{"text":"Follow","type":"primary","onClick":[
            {"actionType":"chaos.show-toast.v1","value":"{\"type\":\"success\",\"title\":\"Followed\"}"},
            {"actionType":"chaos.confetti.v9","value":"{}"},
            {"actionType":"chaos.set-property-value.v1","value":"{\"property\":{\"name\":\"following\",\"scope\":\"view\"},\"value\":{\"dataType\":\"boolean\",\"data\":\"true\"}}"},
            {"actionType":"chaos.open-subsequent-view.v1","value":"{\"iri\":\"followed-view\"}"}]}}"""
        val button = Moshi.Builder().build().adapter(ChaosButtonV1::class.java).fromJson(json)!!
        val model = button.toButtonModel(ViewEventHandler().createInvoker(bus) { skipped.add(it.actionType) })
        assertEquals("Follow", model.model.text)
        assertEquals(ButtonType.PRIMARY, model.model.type)
        assertEquals(null, model.onView)

        model.model.onButtonPress()

        assertEquals(listOf("chaos.confetti.v9"), skipped)
        assertEquals(3, events.size)
        val toast = (events[0] as ShowToastEvent).action
        assertEquals("success", toast.type)
        assertEquals("Followed", toast.title)
        assertEquals(SetPropertyValueEvent(SetPropertyValueAction("following", "true")), events[1])
        assertEquals(OpenSubsequentEvent(OpenSubsequentViewModel("followed-view")), events[2])
    }
}
