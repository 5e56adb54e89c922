package com.dalrolio.android.featurelib.chaos.data.properties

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
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A screen's property set to an operation over its other properties, read by a badge's text. */
@RunWith(RobolectricTestRunner::class)
class PropertyOperationsScreenTest {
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
    fun aBadgeShowsThePropertyItsOperationComputesFromTheViewsProperties() {
        assertEquals("36", badgeTextFor(quantity = "3", operation = "MULTIPLY"))
    }

    @Test
    fun anOperationThatCantBeComputedLeavesTheBadgesOwnTextAndIsLogged() {
        assertEquals("New", badgeTextFor(quantity = "0", operation = "DIVIDE"))
        assertTrue(ShadowLog.getLogsForTag("ChaosProperties").any { it.msg.contains("Can't DIVIDE 12 by zero") })
    }

    /** A screen whose view sets price 12, the quantity, and the total as the operation over both. */
    private fun badgeTextFor(quantity: String, operation: String): String {
        val total = """{\\\"operation\\\": \\\"$operation\\\", \\\"argumentIds\\\": [\\\"price\\\", \\\"quantity\\\"]}"""
        server.enqueue(MockResponse().setBody("""{"screen": {"defaultViewId": "main",
            "views": [{"id": "main", "layout": {"type": "chaos.layout.single-column.v1", "components": ["badge"]}, "preRenderActions": ["order"]}],
            "actions": [{"id": "order", "actions": [${setProperty("price", "integer", "12")}, ${setProperty("quantity", "integer", quantity)},
                ${setProperty("total", "string", total)}]}],
            "components": [{"id": "badge", "componentType": "chaos.experimental.badge.v1",
                "value": "{\"data\": {\"text\": \"New\"}, \"dynamicText\": {\"name\": \"total\", \"scope\": \"view\"}}"}]}}"""))
        val intent = ActivityChaos.createIntent(RuntimeEnvironment.getApplication(), "consumer.order")
        val screen = Robolectric.buildActivity(ActivityChaos::class.java, intent).setup().visible().get()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        for (i in 0 until 20) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val list = findFirst(screen.window.decorView) { it is RecyclerView } as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (findFirst(list.getChildAt(0)) { it is TextView } as TextView).text.toString()
    }

    private fun setProperty(name: String, dataType: String, data: String) = """{"actionType": "chaos.set-property-value.v1",
        "value": "{\"property\": {\"name\": \"$name\", \"scope\": \"view\"}, \"value\": {\"dataType\": \"$dataType\", \"data\": \"$data\"}}"}"""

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
