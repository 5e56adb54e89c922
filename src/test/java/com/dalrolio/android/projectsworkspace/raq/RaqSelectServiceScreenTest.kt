package com.dalrolio.android.projectsworkspace.raq

import android.app.SearchManager
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.search.ui.ActivitySearchList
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
 * The projects list's request for quotes, with no projects yet, lists the server's service
 * categories; a tapped category is searched near the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class RaqSelectServiceScreenTest {
    private val server = MockWebServer()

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
                    path.startsWith("/messaging/projects/v1") -> MockResponse().setBody("{\"projects\": []}")
                    path.startsWith("/services/categories/v1") -> MockResponse().setBody(
                        "{\"categories\": [{\"id\": \"plumbing\", \"name\": \"Plumbing\"}," +
                            " {\"id\": \"hvac\", \"name\": \"Heating & Air\"}]}"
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

    @Test
    fun theRequestForQuotesListsTheServersCategoriesAndSearchesTheOneTapped() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val bar = activity.delegate.bottomNavBar
        waitFor { bar.secondTab.text == "Projects" }
        bar.secondTab.performClick()
        val requestQuotes = { activity.findViewById<android.view.View?>(R.id.button_request_quotes) }
        waitFor { requestQuotes()?.isShown == true }
        requestQuotes()!!.performClick()

        val rows = {
            activity.supportFragmentManager.fragments.filterIsInstance<RaqSelectServiceFragment>().firstOrNull()
                ?.view?.let { list -> (0 until (list as RecyclerView).childCount).map { list.getChildAt(it) }.filterIsInstance<TextView>() }
                .orEmpty()
        }
        waitFor { rows().any { it.text == "Heating & Air" } }
        assertEquals(
            listOf("What do you need help with?", "Plumbing", "Heating & Air", "Search other services"),
            rows().map { it.text.toString() }
        )

        rows().first { it.text == "Heating & Air" }.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(ActivitySearchList::class.java.name, search.component?.className)
        assertEquals("Heating & Air", search.getStringExtra(SearchManager.QUERY))
    }
}
