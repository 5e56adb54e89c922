package com.dalrolio.android.projectsworkspace.projects

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.lightspeed.BottomNavFragmentLifecycleCallbacks
import com.dalrolio.android.support.lightspeed.BottomNavTabListener
import com.dalrolio.android.support.lightspeed.LightspeedViewDelegate
import com.dalrolio.android.support.lightspeed.SingleActivityHost
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home's Projects tab, tapped by a signed-in user, shows the projects list with the projects of
 * the server's answer; a list that fails to load shows its error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class ProjectsScreenTest {
    private val server = MockWebServer()
    private var projectsFail = false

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

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path.startsWith("/account/login") -> MockResponse().setBody(
                        "{\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\"," +
                            " \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}"
                    )
                    path.startsWith("/messaging/projects/v1") && projectsFail -> MockResponse().setResponseCode(503)
                    path.startsWith("/messaging/projects/v1") -> MockResponse().setBody(
                        "{\"projects\": [{\"id\": \"p1\", \"name\": \"Kitchen remodel\", \"status\": \"active\"}," +
                            " {\"id\": \"p2\", \"name\": \"Fence repair\", \"status\": \"active\"}]}"
                    )
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        AppData.instance().loginManager.login("ann@example.com", "secret") { _, _ -> }
        waitFor { AppData.instance().loginManager.isLoggedIn }
    }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openProjectsTab(): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val bar = activity.delegate.bottomNavBar
        waitFor { bar.secondTab.text == "Projects" }
        bar.secondTab.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("fragment2") is ProjectsFragment }
        return activity
    }

    @Test
    fun theProjectsTabListsTheProjectsOfTheServersAnswer() {
        val activity = openProjectsTab()
        val list = activity.findViewById<RecyclerView>(R.id.rv_projects)
        waitFor { list.visibility == View.VISIBLE && list.childCount == 2 }
        assertEquals("Kitchen remodel", (list.getChildAt(0) as TextView).text.toString())
        assertEquals("Fence repair", (list.getChildAt(1) as TextView).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_loading_overlay).visibility)
    }

    @Test
    fun aListThatFailsToLoadShowsItsError() {
        projectsFail = true
        val activity = openProjectsTab()
        val error = activity.findViewById<View>(R.id.view_projects_load_error)
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(
            activity.getString(R.string.something_funky_with_yelp),
            activity.findViewById<TextView>(R.id.screen_error_message).text.toString()
        )
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_projects).visibility)
    }
}
