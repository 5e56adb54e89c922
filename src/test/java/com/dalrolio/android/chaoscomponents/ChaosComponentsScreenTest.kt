package com.dalrolio.android.chaoscomponents

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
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

    @Test
    fun aBadgesDynamicTextShowsTheViewPropertyItsScreenSetBeforeShowingIt() {
        server.enqueue(MockResponse().setBody("""{"screen": {"defaultViewId": "main",
            "views": [{"id": "main", "layout": {"type": "chaos.layout.single-column.v1", "components": ["badge"]}, "preRenderActions": ["count"]}],
            "actions": [{"id": "count", "actions": [{"actionType": "chaos.set-property-value.v1",
                "value": "{\"property\": {\"name\": \"unread\", \"scope\": \"view\"}, \"value\": {\"dataType\": \"number\", \"data\": \"12\"}}"}]}],
            "components": [{"id": "badge", "componentType": "chaos.experimental.badge.v1",
                "value": "{\"data\": {\"text\": \"New\"}, \"dynamicText\": {\"name\": \"unread\", \"scope\": \"view\"}}"}]}}"""))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!

        val badge = findFirst(rowsOf(screen).single()) { it is TextView } as TextView
        assertEquals("12", badge.text.toString())
    }

    @Test
    fun aScreenHeaderInTheToolbarShowsItsTitlesAndItsItemRunsItsActions() {
        server.enqueue(MockResponse().setBody("""{"screen": {"defaultViewId": "main",
            "views": [{"id": "main", "layout": {"type": "chaos.layout.basic-mobile.v1", "toolbar": "header", "main": ["body"]}}],
            "components": [
                {"id": "header", "componentType": "chaos.experimental.mobile-screen-header.v1",
                 "value": "{\"title\": {\"text\": \"Bakery\"}, \"subtitle\": {\"text\": \"12 locations\"}, \"itemRight\": {\"icon\": {\"name\": \"share_24x24\", \"onClick\": [{\"actionType\": \"chaos.show-toast.v1\", \"value\": \"{\\\"type\\\": \\\"success\\\", \\\"title\\\": \\\"Shared\\\"}\"}]}}}"},
                {"id": "body", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Fresh bread\"}"}
            ]}}"""))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        val rows = rowsOf(screen)

        assertEquals(listOf("Fresh bread"), rows.map { (it as TextView).text.toString() })
        val texts = ArrayList<String>()
        forEachView(screen.window.decorView) { if (it is TextView && it.visibility == View.VISIBLE && it.text.isNotEmpty()) texts.add(it.text.toString()) }
        assertEquals(listOf("Bakery", "12 locations", "Fresh bread"), texts)
        findFirst(screen.window.decorView) { it.contentDescription == "share_24x24" }!!.performClick()
        idle()
        assertEquals("Shared", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aModalsToolbarCloseButtonRunsTheModalsCloseActions() {
        server.enqueue(MockResponse().setBody("""{"screen": {"defaultViewId": "sheet",
            "views": [{"id": "sheet", "layout": {"type": "chaos.layout.standard-modal.v1", "toolbar": "header",
                "components": [], "showCloseButton": true, "closeActions": ["closing"]}}],
            "actions": [{"id": "closing", "actions": [{"actionType": "chaos.show-toast.v1", "value": "{\"type\": \"success\", \"title\": \"See you\"}"}]}],
            "components": [{"id": "header", "componentType": "chaos.experimental.mobile-screen-header.v1", "value": "{\"title\": {\"text\": \"Hours\"}}"}]}}"""))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        rowsOf(screen)

        (findFirst(screen.window.decorView) { it is Button && it.text.toString() == "Close" } as Button).performClick()
        idle()
        assertEquals("See you", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anIconShowsItsDrawableTintedAndItsTapRunsItsActions() {
        server.enqueue(MockResponse().setBody(screen(
            """{"id": "badge", "componentType": "chaos.experimental.icon.v1",
             "value": "{\"name\": \"add_photo_24x24\", \"color\": \"ui-red-dark\", \"onClick\": [{\"actionType\": \"chaos.show-toast.v1\", \"value\": \"{\\\"type\\\": \\\"success\\\", \\\"title\\\": \\\"Tapped\\\"}\"}]}"}""")))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!

        val icon = findFirst(rowsOf(screen).single()) { it is ImageView } as ImageView
        assertEquals("add_photo_24x24", icon.contentDescription)
        assertEquals(true, icon.drawable != null && icon.imageTintList != null)
        icon.performClick()
        idle()
        assertEquals("Tapped", ShadowToast.getTextOfLatestToast())
    }

    private fun forEachView(view: View, action: (View) -> Unit) {
        action(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) forEachView(view.getChildAt(i), action)
        }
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
