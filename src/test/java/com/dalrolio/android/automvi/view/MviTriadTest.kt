package com.dalrolio.android.automvi.view

import android.app.Application
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightType
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightsModalChange
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightsModalEvent
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightsModalPresenter
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.states.StateHandler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A view delegate gets the states its presenter posts for the events it sends, while its lifecycle is started. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MviTriadTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    class HighlightsView(view: FrameLayout, lifecycle: Lifecycle, helper: MviViewHelper<Any, Any>) :
        AutoMviViewDelegate<Any, Any>(view, lifecycle, helper) {
        val details = mutableListOf<String>()
        var dismissed = 0

        override fun createPresenter() = HighlightsModalPresenter(eventBus)

        @StateHandler(stateClass = HighlightsModalChange.Details::class)
        fun onDetails(state: HighlightsModalChange.Details) {
            details.add(state.id)
        }

        @StateHandler(stateClass = HighlightsModalChange.Dismiss::class)
        fun onDismiss() {
            dismissed++
        }
    }

    @Test
    fun statesReachTheViewOnlyWhileStarted() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val view = HighlightsView(FrameLayout(RuntimeEnvironment.getApplication()), owner.registry, MviViewHelper(EventBusRx(Immediate)))

        view.helper.postEvent(HighlightsModalEvent.HighlightCtaClicked(HighlightType.VERIFIED_LICENSE, "h1"))
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        view.helper.postEvent(HighlightsModalEvent.HighlightCtaClicked(HighlightType.YELP_GUARANTEED, "h2"))
        assertEquals(listOf("h1"), view.details)
        assertEquals(0, view.dismissed)

        // States held while stopped arrive on resume.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertEquals(1, view.dismissed)
    }
}
