package com.dalrolio.android.serviceslib.ui.menu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu sheet shows a row for each item and, on a tap, sends the item's id on its bus. */
@RunWith(RobolectricTestRunner::class)
class BasicMenuBottomSheetFragmentTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @Test
    fun aTappedRowSendsItsItemOnTheBus() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        val bus = EventBusRx(Immediate)
        val events = CopyOnWriteArrayList<Any>()
        bus.subscribeEvents { events.add(it) }
        val sheet = BasicMenuBottomSheetFragment()
        sheet.eventBusRx = bus
        sheet.menu = PopupMenu(activity, View(activity)).menu.apply {
            add(0, R.id.rename, 0, "Rename")
            add(0, R.id.archive_project, 1, "Archive")
        }
        sheet.show(activity.supportFragmentManager, "menu")
        shadowOf(Looper.getMainLooper()).idle()

        sheet.requireView().findViewById<ViewGroup>(R.id.ll_menu).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MenuEvent.MenuItemClicked(R.id.archive_project)), events)
    }
}
