package com.dalrolio.android.support.lightspeed

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.moretab.MoreTabFragment
import com.dalrolio.android.utils.ObjectDirtyEvent
import androidx.fragment.app.Fragment
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Lightspeed bar switches tabs: its presenter lays out the tab pages, and a tap on the More
 * tab shows the More page under that tab's tag with the tab selected; a tap on the tab shown opens
 * nothing again; the first tab opens home from another tab, and asks for a scroll to top when home
 * is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class LightspeedViewDelegateTest {

    /** Builds the Lightspeed screen in its content frame as the home screen does. */
    class HostActivity : YelpActivity(), SingleActivityHost {
        lateinit var delegate: LightspeedViewDelegate

        override fun onCreate(savedInstanceState: Bundle?) {
            setHotButtonsDisabled()
            super.onCreate(savedInstanceState)
            delegate = LightspeedViewDelegate(
                contentFrameView, lifecycle, this, onBackPressedDispatcher, this, activityResultFlowable, inAppEducationManager
            )
            val callbacks = BottomNavFragmentLifecycleCallbacks(delegate.bottomNavBar)
            delegate.fragmentLifecycleCallbacks = callbacks
            delegate.fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
            delegate.bottomNavBar.tabSelectedListener = BottomNavTabListener(delegate)
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theMoreTabShowsTheMorePage() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val bar = activity.delegate.bottomNavBar

        waitFor { bar.fifthTab.text == "More" }
        assertEquals("Projects", bar.secondTab.text)
        assertEquals("Me", bar.thirdTab.text)
        assertEquals("Collections", bar.fourthTab.text)
        assertEquals(View.VISIBLE, bar.fifthTab.visibility)

        bar.fifthTab.performClick()

        val manager = activity.supportFragmentManager
        waitFor { manager.findFragmentByTag("fragment5")?.isResumed == true }
        assertTrue(manager.findFragmentByTag("fragment5") is MoreTabFragment)
        assertTrue(bar.fifthTab.isSelected)
        assertFalse(bar.fourthTab.isSelected)
    }

    @Test
    fun aTapOnTheShownTabShowsNothingNew() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val bar = activity.delegate.bottomNavBar
        val manager = activity.supportFragmentManager
        waitFor { bar.fifthTab.text == "More" }
        bar.fifthTab.performClick()
        waitFor { manager.findFragmentByTag("fragment5")?.isResumed == true }
        val shown = manager.getBackStackEntryAt(0).id

        bar.fifthTab.performClick()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(1, manager.backStackEntryCount)
        assertEquals(shown, manager.getBackStackEntryAt(0).id)
    }

    @Test
    fun theFirstTabOpensHomeFromAnotherTabAndScrollsWhenShown() {
        val home = module { factory<Fragment>(named("HomeMviFragment")) { Fragment() } }
        loadKoinModules(home)
        try {
            val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
            val bar = activity.delegate.bottomNavBar
            val manager = activity.supportFragmentManager
            val scrolls = java.util.concurrent.CopyOnWriteArrayList<Any>()
            activity.delegate.eventBus.ofStateType(LightspeedBottomBarState.ScrollToTop::class.java).subscribe { scrolls.add(it) }
            waitFor { bar.fifthTab.text == "More" }
            bar.fifthTab.performClick()
            waitFor { manager.findFragmentByTag("fragment5")?.isResumed == true }

            bar.firstTab.performClick()
            waitFor { manager.findFragmentByTag("fragment1")?.isResumed == true }
            assertTrue(scrolls.isEmpty())

            bar.firstTab.performClick()
            waitFor { scrolls.isNotEmpty() }
        } finally {
            unloadKoinModules(home)
        }
    }

    @Test
    fun theTooltipBroadcastShowsTheMoreTabTooltip() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        waitFor { activity.delegate.bottomNavBar.fifthTab.text == "More" }

        ObjectDirtyEvent(0, "com.dalrolio.android.display.more.tab.tooltip").broadcast(activity)

        waitFor { shadowOf(activity.application).latestPopupWindow?.isShowing == true }
        val content = shadowOf(activity.application).latestPopupWindow.contentView as ViewGroup
        assertEquals("Find your moves and projects here.", (content.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun theBadgeBroadcastRefreshesTheBadgesWithTheMoreBadge() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val updates = java.util.concurrent.CopyOnWriteArrayList<LightspeedState.BadgesUpdated>()
        activity.delegate.eventBus.ofStateType(LightspeedState.BadgesUpdated::class.java)
            .subscribe { updates.add(it as LightspeedState.BadgesUpdated) }
        waitFor { activity.delegate.bottomNavBar.fifthTab.text == "More" }
        assertTrue(updates.none { it.showMoreTabBadge })

        ObjectDirtyEvent(0, "com.dalrolio.android.display.more.tab.badge").broadcast(activity)

        waitFor { updates.any { it.showMoreTabBadge } }
    }

    @Test
    fun aClosedScreenLeavesNoBidderCountReceiver() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        controller.pause().stop().destroy()

        assertTrue(shadowOf(controller.get().application).registeredReceivers
            .none { it.intentFilter.hasAction("com.dalrolio.android.unread.project.bidder.count.update") })
    }
}
