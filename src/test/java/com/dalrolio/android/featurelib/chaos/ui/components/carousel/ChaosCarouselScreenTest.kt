package com.dalrolio.android.featurelib.chaos.ui.components.carousel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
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
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A carousel on a Chaos screen: the components it names as its pages, a dot a page. */
@RunWith(RobolectricTestRunner::class)
class ChaosCarouselScreenTest {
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
    fun aPaginatedCarouselShowsItsPagesWithADotEachTheFirstSelected() {
        val carousel = open("""{\"components\": [\"first\", \"gone\", \"second\"], \"dividerSize\": 8}""")

        val pages = carousel.findViewById<RecyclerView>(R.id.carousel_recycler_view)
        assertEquals(2, pages.adapter!!.itemCount)
        assertEquals("Day pass", (pages.getChildAt(0) as TextView).text.toString())
        val dots = carousel.findViewById<RecyclerView>(R.id.carousel_dots_indicator_recycler_view)
        assertEquals(View.VISIBLE, dots.visibility)
        assertEquals(listOf(true, false), (0 until dots.childCount).map { dots.getChildAt(it).isSelected })
    }

    @Test
    fun aCarouselThatIsNotPaginatedShowsNoDots() {
        val carousel = open("""{\"components\": [\"first\", \"second\"], \"paginated\": false}""")

        assertEquals(2, carousel.findViewById<RecyclerView>(R.id.carousel_recycler_view).adapter!!.itemCount)
        assertEquals(null, carousel.findViewById<View>(R.id.carousel_dots_indicator_recycler_view))
    }

    /** The carousel row of a screen holding the carousel of [model] over two text pages. */
    private fun open(model: String): View {
        server.enqueue(MockResponse().setBody("""{"screen": {"defaultViewId": "main",
            "views": [{"id": "main", "layout": {"type": "chaos.layout.single-column.v1", "components": ["passes"]}}],
            "components": [
                {"id": "first", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Day pass\"}"},
                {"id": "second", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Week pass\"}"},
                {"id": "passes", "componentType": "chaos.experimental.carousel.v1", "value": "$model"}]}}"""))
        val intent = ActivityChaos.createIntent(RuntimeEnvironment.getApplication(), "consumer.passes")
        val screen = Robolectric.buildActivity(ActivityChaos::class.java, intent).setup().visible().get()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        for (i in 0 until 20) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val list = findFirst(screen.window.decorView) { it is RecyclerView } as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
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
