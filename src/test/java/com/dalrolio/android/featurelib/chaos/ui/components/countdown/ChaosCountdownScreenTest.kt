package com.dalrolio.android.featurelib.chaos.ui.components.countdown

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
import org.junit.Assert.assertTrue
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

/** A countdown on a Chaos screen: the time left to its end, then its text after expiration. */
@RunWith(RobolectricTestRunner::class)
class ChaosCountdownScreenTest {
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
    fun aCountdownShowsTheTimeLeftBetweenItsTexts() {
        val texts = open(System.currentTimeMillis() / 1000 + 2 * 3600 + 30)

        assertEquals("Sale ends in", texts[0])
        assertTrue(texts[1], texts[1].startsWith("02:00:"))
        assertEquals("Hurry", texts[2])
    }

    @Test
    fun anExpiredCountdownShowsItsTextAfterExpirationAndRunsItsOnExpireActions() {
        val texts = open(System.currentTimeMillis() / 1000 - 10)

        assertEquals(listOf("Sale over"), texts)
        assertEquals("Expired", ShadowToast.getTextOfLatestToast())
    }

    /** The visible texts of a screen's countdown ending at [expiresAt]. */
    private fun open(expiresAt: Long): List<String> {
        server.enqueue(MockResponse().setBody("""{"screen": {"defaultViewId": "main",
            "views": [{"id": "main", "layout": {"type": "chaos.layout.single-column.v1", "components": ["sale"]}}],
            "components": [{"id": "sale", "componentType": "chaos.experimental.countdown.v2",
                "value": "{\"expiresAt\": $expiresAt, \"prefixCountdownText\": \"Sale ends in\", \"suffixCountdownText\": \"Hurry\", \"textAlignment\": \"center\", \"color\": \"ui-red-dark\", \"textAfterExpiration\": {\"text\": \"Sale over\"}, \"onExpire\": [{\"actionType\": \"chaos.show-toast.v1\", \"value\": \"{\\\"type\\\": \\\"success\\\", \\\"title\\\": \\\"Expired\\\"}\"}]}"}]}}"""))
        val intent = ActivityChaos.createIntent(RuntimeEnvironment.getApplication(), "consumer.sale")
        val screen = Robolectric.buildActivity(ActivityChaos::class.java, intent).setup().visible().get()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        val list = findFirst(screen.window.decorView) { it is RecyclerView } as RecyclerView
        for (i in 0 until 20) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        val texts = ArrayList<String>()
        forEachView(list.getChildAt(0)) { if (it is TextView && it.visibility == View.VISIBLE) texts.add(it.text.toString()) }
        return texts
    }

    private fun forEachView(view: View, action: (View) -> Unit) {
        action(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) forEachView(view.getChildAt(i), action)
        }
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
}
