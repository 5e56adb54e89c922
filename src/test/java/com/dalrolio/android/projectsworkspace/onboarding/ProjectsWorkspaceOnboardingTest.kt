package com.dalrolio.android.projectsworkspace.onboarding

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The onboarding modal, shown over a screen's content, opens on its first page; Next shows the
 * second page and Skip closes the modal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class ProjectsWorkspaceOnboardingTest {

    /** A screen whose content frame takes the modal. */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.content_frame })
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
    fun nextShowsTheSecondPageAndSkipClosesTheModal() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.content_frame, ProjectsWorkspaceOnboardingFragment(), "onboarding")
            .addToBackStack("onboarding")
            .commit()
        val title = { host.findViewById<TextView>(R.id.title)?.text?.toString() }
        waitFor { title() == "All your projects in one place" }
        val pager = host.findViewById<ViewPager2>(R.id.content_container)

        host.findViewById<TextView>(R.id.button_next).performClick()
        waitFor { pager.currentItem == 1 }

        host.findViewById<TextView>(R.id.button_skip).performClick()
        waitFor { host.supportFragmentManager.findFragmentByTag("onboarding") == null }
        assertNull(host.findViewById(R.id.content_container))
        assertEquals(0, host.supportFragmentManager.backStackEntryCount)
    }
}
