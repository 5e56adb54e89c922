package com.dalrolio.android.chaoscomponents

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.featurelib.chaos.ui.screens.ActivityChaos
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The components a Chaos screen can hold beyond text and buttons, served by the API and shown. */
@RunWith(RobolectricTestRunner::class)
class ChaosComponentsScreenTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun aBadgeShowsItsTextAndRunsItsOnViewActions() {
        server.enqueue(MockResponse().setBody(screen(
            """{"id": "badge", "componentType": "chaos.experimental.badge.v1",
             "value": "{\"data\": {\"text\": \"New\", \"backgroundColor\": \"ui-red-dark\", \"shape\": \"unknown-shape\"}, \"onView\": [{\"actionType\": \"chaos.show-toast.v1\", \"value\": \"{\\\"type\\\": \\\"success\\\", \\\"title\\\": \\\"Badge seen\\\"}\"}]}"}""")))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!

        val badge = findFirst(rowsOf(screen).single()) { it is TextView } as TextView
        assertEquals("New", badge.text.toString())
        idle()
        assertEquals("Badge seen", ShadowToast.getTextOfLatestToast())
    }

    private fun screen(component: String) = """{"screen": {"defaultViewId": "main",
        "views": [{"id": "main", "layout": {"type": "chaos.layout.single-column.v1", "components": ["badge"]}}],
        "components": [$component]}}"""

    private fun open(): ActivityChaos {
        val intent = ActivityChaos.createIntent(RuntimeEnvironment.getApplication(), "consumer.components")
        val screen = Robolectric.buildActivity(ActivityChaos::class.java, intent).setup().visible().get()
        idle()
        return screen
    }

    private fun rowsOf(screen: ActivityChaos): List<View> {
        for (i in 0 until 20) {
            idle()
        }
        val list = findFirst(screen.window.decorView) { it is RecyclerView } as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun findFirst(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findFirst(view.getChildAt(i), test)?.let { return it }
            }
        }
        return null
    }

    private fun idle() {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
