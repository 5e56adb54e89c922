package com.dalrolio.android.support.automvi.view

import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.states.StateHandler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen's event reaches its presenter through the bus, and the state the presenter posts comes back to the screen. */
@RunWith(RobolectricTestRunner::class)
class YelpMviFragmentTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    data class Tapped(val times: Int)
    data class Shown(val text: String)

    class TapPresenter(bus: EventBusRx) : AutoMviPresenter<Any, Any>(bus) {
        @EventHandler(eventClass = Tapped::class)
        fun onTapped(event: Tapped) = postState(Shown("tapped ${event.times}"))
    }

    class TapFragment : YelpMviFragment<Any, Any>(MviViewHelper(EventBusRx(Immediate))) {
        var shown: String? = null

        override fun createPresenter(): Presenter<Any> = TapPresenter(eventBus)

        @StateHandler(stateClass = Shown::class)
        fun show(state: Shown) {
            shown = state.text
        }
    }

    @Test
    fun eventReachesPresenterAndItsStateTheScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertNull(fragment.shown)

        fragment.sendEvent(Tapped(2))

        assertEquals("tapped 2", fragment.shown)
    }
}
