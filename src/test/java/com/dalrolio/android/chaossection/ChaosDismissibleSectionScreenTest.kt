package com.dalrolio.android.chaossection

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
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

/** A dismissible section: its first alerts between its header and footer; a dismissed one gives its place to the next. */
@RunWith(RobolectricTestRunner::class)
class ChaosDismissibleSectionScreenTest {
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
    fun aDismissedAlertRunsItsOnDismissActionsAndTheNextAlertTakesItsPlace() {
        server.enqueue(MockResponse().setBody("""{"screen": {"defaultViewId": "main",
            "views": [{"id": "main", "layout": {"type": "chaos.layout.single-column.v1", "components": ["alerts"]}}],
            "components": [
                {"id": "title", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Updates\"}"},
                ${alert("first", "Hours changed", true)}, ${alert("second", "New photos", false)}, ${alert("third", "New menu", true)},
                {"id": "more", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"See all\"}"},
                {"id": "alerts", "componentType": "chaos.experimental.dismissible-section.v1",
                 "value": "{\"componentIds\": [\"first\", \"title\", \"second\", \"third\"], \"maxComponentsDisplayed\": 2, \"sectionHeaderId\": \"title\", \"sectionFooterId\": \"more\"}"}]}}"""))
        val intent = ActivityChaos.createIntent(RuntimeEnvironment.getApplication(), "consumer.updates")
        val screen = Robolectric.buildActivity(ActivityChaos::class.java, intent).setup().visible().get()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        val list = findFirst(screen.window.decorView) { it is RecyclerView } as RecyclerView

        assertEquals(listOf("Updates", "Hours changed", "New photos", "See all"), texts(list))
        val dismissButtons = ArrayList<View>()
        forEachView(list) { if (it is ImageButton && it.visibility == View.VISIBLE) dismissButtons.add(it) }
        assertEquals(1, dismissButtons.size)
        dismissButtons.single().performClick()
        assertEquals(listOf("Updates", "New photos", "New menu", "See all"), texts(list))
        assertEquals("Dismissed", ShadowToast.getTextOfLatestToast())
    }

    private fun alert(id: String, message: String, dismissible: Boolean) = """{"id": "$id", "componentType": "chaos.experimental.alert.v1",
        "value": "{\"alertId\": \"$id\", \"data\": {\"priority\": \"low\", \"state\": \"info\", \"isDismissible\": $dismissible, \"primaryMessageText\": \"$message\", \"onDismiss\": [{\"actionType\": \"chaos.show-toast.v1\", \"value\": \"{\\\"type\\\": \\\"success\\\", \\\"title\\\": \\\"Dismissed\\\"}\"}]}}"}"""

    /** The visible texts of the screen's rows, laid out again after the looper ran. */
    private fun texts(list: RecyclerView): List<String> {
        for (i in 0 until 20) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        val texts = ArrayList<String>()
        forEachView(list) { if (it is TextView && it !is Button && it.visibility == View.VISIBLE && it.text.isNotEmpty()) texts.add(it.text.toString()) }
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
