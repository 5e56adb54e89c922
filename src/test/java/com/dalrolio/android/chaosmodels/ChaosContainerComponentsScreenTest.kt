package com.dalrolio.android.chaosmodels

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.featurelib.chaos.ui.screens.ActivityChaos
import com.google.android.material.card.MaterialCardView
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

/** The container components of a Chaos screen, served by the API: their nested components show. */
@RunWith(RobolectricTestRunner::class)
class ChaosContainerComponentsScreenTest {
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
    fun aVerticalStackShowsItsTextsOneUnderTheOtherAndItsTapRunsItsActions() {
        server.enqueue(MockResponse().setBody(screen(
            """{"id": "stack", "componentType": "chaos.experimental.vertical-stack.v1",
             "value": "{\"components\": [\"title\"], \"bottomComponents\": [\"footnote\"], \"backgroundColor\": \"grayscale-white\", \"borderColor\": \"grayscale-gray-light\", \"borderWidth\": 1, \"cornerRadius\": 8, \"onClick\": [{\"actionType\": \"chaos.show-toast.v1\", \"value\": \"{\\\"type\\\": \\\"success\\\", \\\"title\\\": \\\"Stack tapped\\\"}\"}]}"},
            {"id": "title", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Open now\"}"},
            {"id": "footnote", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Until 10 PM\"}"}""")))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!

        val stack = rowsOf(screen).single()
        assertEquals(listOf("Open now", "Until 10 PM"), textsIn(stack))
        stack.performClick()
        idle()
        assertEquals("Stack tapped", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aHorizontalStackShowsItsTextsSideBySideAroundASeparator() {
        server.enqueue(MockResponse().setBody(screen(
            """{"id": "stack", "componentType": "chaos.experimental.horizontal-stack.v2",
             "value": "{\"components\": [\"day\", \"dots\", \"hours\"], \"verticalAlignment\": \"top\"}"},
            {"id": "day", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Mon\"}"},
            {"id": "dots", "componentType": "chaos.experimental.separator.v1", "value": "{}"},
            {"id": "hours", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"9 AM - 5 PM\"}"}""")))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!

        val stack = rowsOf(screen).single()
        assertEquals(listOf("Mon", "9 AM - 5 PM"), textsIn(stack))
        val day = findText(stack, "Mon")
        val hours = findText(stack, "9 AM - 5 PM")
        assertEquals(day.top, hours.top)
        assertEquals(true, hours.left >= day.right)
    }

    @Test
    fun aBorderedContainerShowsItsComponentsInsideItsBorderAndItsTapRunsItsActions() {
        server.enqueue(MockResponse().setBody(screen(
            """{"id": "stack", "componentType": "chaos.experimental.bordered-container.v1",
             "value": "{\"components\": [\"note\"], \"borderColor\": \"grayscale-gray-light\", \"borderWidth\": 1, \"cornerRadius\": 8, \"cardShadow\": \"grayscale-black-dark\", \"onClick\": [{\"actionType\": \"chaos.show-toast.v1\", \"value\": \"{\\\"type\\\": \\\"success\\\", \\\"title\\\": \\\"Card tapped\\\"}\"}]}"},
            {"id": "note", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Free delivery\"}"}""")))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!

        val container = rowsOf(screen).single()
        assertEquals(listOf("Free delivery"), textsIn(container))
        val card = firstOf(container) { it is MaterialCardView } as MaterialCardView
        assertEquals(true, card.strokeWidth > 0 && card.cardElevation > 0)
        card.performClick()
        idle()
        assertEquals("Card tapped", ShadowToast.getTextOfLatestToast())
    }

    private fun findText(view: View, text: String): View = firstOf(view) { it is TextView && it.text.toString() == text }!!

    private fun firstOf(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                firstOf(view.getChildAt(i), test)?.let { return it }
            }
        }
        return null
    }

    private fun screen(components: String) = """{"screen": {"defaultViewId": "main",
        "views": [{"id": "main", "layout": {"type": "chaos.layout.single-column.v1", "components": ["stack"]}}],
        "components": [$components]}}"""

    private fun open(): ActivityChaos {
        val intent = ActivityChaos.createIntent(RuntimeEnvironment.getApplication(), "consumer.containers")
        val screen = Robolectric.buildActivity(ActivityChaos::class.java, intent).setup().visible().get()
        idle()
        return screen
    }

    private fun rowsOf(screen: ActivityChaos): List<View> {
        for (i in 0 until 20) {
            idle()
        }
        val list = firstList(screen.window.decorView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun firstList(view: View): RecyclerView? = firstOf(view) { it is RecyclerView } as RecyclerView?

    private fun textsIn(view: View): List<String> = when {
        view is TextView && view.visibility == View.VISIBLE -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
