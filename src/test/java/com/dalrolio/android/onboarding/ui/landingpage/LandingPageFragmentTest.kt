package com.dalrolio.android.onboarding.ui.landingpage

import android.app.SearchManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.home.ui.ActivityHomeScreen
import com.dalrolio.android.search.ui.ActivitySearchOverlay
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The onboarding's landing page in a host: its search bar opens the search suggestions; a suggested
 * search, once the page's educator has loaded, is logged as the educator's tap, completes
 * onboarding and opens its search in the app's single activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class LandingPageFragmentTest {

    /** The screen the landing page is shown in. */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        }
    }

    private val server = MockWebServer()
    private val requests = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return if (request.path!!.startsWith("/educator?")) {
                    MockResponse().setBody("""{"educator": {"interaction_id": "i1"}}""")
                } else {
                    MockResponse().setBody("{}")
                }
            }
        }
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
    }

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun theSearchBarOpensTheSuggestionsAndASuggestionItsSearchOnceOnboardingIsDone() {
        val screen = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        val fragment = LandingPageFragment()
        screen.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        assertEquals("/educator?spot=landing_page", requests.poll(5, TimeUnit.SECONDS)!!.path)
        val presenter = fragment.presenter as LandingPagePresenter
        idleUntil { presenter.educatorEnabled }

        val root = find(screen.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        val content = root.semanticsOwner.unmergedRootSemanticsNode
        click(node(content) { texts(it) == listOf(screen.getString(R.string.landing_page_search_hint)) && clickable(it) }!!)
        val suggest = shadowOf(screen).nextStartedActivity
        assertEquals(ActivitySearchOverlay::class.java.name, suggest.component!!.className)
        assertTrue(suggest.getBooleanExtra("extra_skip_onboarding", false))

        assertFalse(AppData.instance().settings().isOnboardingComplete)
        click(node(content) { texts(it) == listOf("Coffee") && clickable(it) }!!)
        assertTrue(AppData.instance().settings().isOnboardingComplete)
        val serp = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityHomeScreen::class.java.name, serp.component!!.className)
        assertEquals("SearchMapListFragment", serp.getStringExtra("DEEPLINK_IN_SINGLE_ACTIVITY"))
        assertEquals("Coffee", serp.getStringExtra(SearchManager.QUERY))
        val interaction = requests.poll(5, TimeUnit.SECONDS)!!
        assertEquals("/educator/interaction", interaction.path)
        assertEquals(
            "action=cta_clicked&interaction_id=i1&spot=landing_page&experiment_name=standard&ui_data=%7B%22button_alias%22%3A%22Coffee%22%7D",
            interaction.body.readUtf8()
        )
    }

    private fun idleUntil(done: () -> Boolean) {
        var i = 0
        while (i++ < 500 && !done()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null

    private fun node(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { node(it, test) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), test)?.let { return it }
            }
        }
        return null
    }
}
