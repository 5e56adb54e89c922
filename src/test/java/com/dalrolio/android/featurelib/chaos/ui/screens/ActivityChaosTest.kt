package com.dalrolio.android.featurelib.chaos.ui.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** A Chaos screen the API describes is shown as views; its button's actions run. */
@RunWith(RobolectricTestRunner::class)
class ActivityChaosTest {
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
    fun theScreensTextAndButtonShowAndTheButtonRunsItsActions() {
        server.enqueue(MockResponse().setBody(SCREEN))
        val screen = open()

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/chaos/screen", request.requestUrl!!.encodedPath)
        assertEquals("consumer.follow", request.requestUrl!!.queryParameter("screen_id"))
        // the component of an unknown type is left out; those around it are shown
        val rows = rowsOf(screen)
        assertEquals(listOf("Follow the shop", "Follow"), rows.map { (it as? TextView)?.text?.toString() ?: (it.findButton()?.text.toString()) })

        rows[1].findButton()!!.performClick()
        idle()

        assertEquals("Followed", ShadowToast.getTextOfLatestToast())
        val next = shadowOf(screen).nextStartedActivity
        assertNotNull(next)
        assertEquals(ActivityChaos::class.java.name, next.component!!.className)
        assertEquals("followed", next.getStringExtra("chaos_view_id"))
    }

    @Test
    fun aFailedLoadShowsTheErrorPanelWhoseRetryFetchesAgain() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        server.enqueue(MockResponse().setBody(SCREEN))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!

        val retry = rowsOf(screen).single().findViewById<Button>(R.id.error_panel_button)
        assertEquals(View.VISIBLE, retry.visibility)
        retry.performClick()
        assertNotNull(awaitRequest())
        assertEquals(2, rowsOf(screen).size)
    }

    @Test
    fun aScrollToAnchorActionScrollsTheListToItsComponent() {
        val fillers = (1..60).joinToString(",") { """{"id": "line$it", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Line $it\"}"}""" }
        val ids = (1..60).joinToString(",") { "\"line$it\"" }
        server.enqueue(MockResponse().setBody("""{"screen": {"defaultViewId": "long",
            "views": [{"id": "long", "layout": {"type": "chaos.layout.single-column.v1", "components": ["jump", $ids, "end"]}}],
            "components": [
                {"id": "jump", "componentType": "chaos.experimental.button.v1",
                 "value": "{\"data\": {\"text\": \"To the end\", \"type\": \"primary\", \"onClick\": [{\"actionType\": \"chaos.scroll-to-anchor.v1\", \"value\": \"{\\\"anchorId\\\": \\\"end\\\"}\"}]}}"},
                $fillers,
                {"id": "end", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"The end\"}"}
            ]}}"""))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        val rows = rowsOf(screen)
        assertEquals(false, rows.any { (it as? TextView)?.text?.toString() == "The end" })

        rows[0].findButton()!!.performClick()

        assertEquals(true, rowsOf(screen).any { (it as? TextView)?.text?.toString() == "The end" })
    }

    @Test
    fun anAlertShowsItsMessageAndItsButtonOpensAUrl() {
        server.enqueue(MockResponse().setBody("""{"screen": {"defaultViewId": "notice",
            "views": [{"id": "notice", "layout": {"type": "chaos.layout.single-column.v1", "components": ["alert"]}}],
            "components": [{"id": "alert", "componentType": "chaos.experimental.alert.v1",
                "value": "{\"alertId\": \"a1\", \"data\": {\"priority\": \"high\", \"state\": \"warning\", \"isDismissible\": false, \"primaryMessageText\": \"Hours changed\", \"primaryButtonText\": \"See more\", \"onPrimaryButtonClick\": [{\"actionType\": \"chaos.open-url.v1\", \"value\": \"{\\\"url\\\": \\\"https://example.org/hours\\\"}\"}]}}"}]}}"""))
        val screen = open()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        val alert = rowsOf(screen).single()
        assertEquals(true, (findFirst(alert) { it is TextView && it !is Button && it.text.toString() == "Hours changed" }) != null)

        alert.findButton()!!.performClick()
        idle()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, next.action)
        assertEquals("https://example.org/hours", next.dataString)
    }

    private fun open(): ActivityChaos {
        val intent = ActivityChaos.createIntent(RuntimeEnvironment.getApplication(), "consumer.follow")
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

    private fun View.findButton(): Button? = findFirst(this) { it is Button } as Button?

    private fun findFirst(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findFirst(view.getChildAt(i), test)?.let { return it }
            }
        }
        return null
    }

    /** The next request the server gets while the screen runs; null if none came. */
    private fun awaitRequest(): okhttp3.mockwebserver.RecordedRequest? {
        for (i in 0 until 50) {
            idle()
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    private fun idle() {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private companion object {
        val SCREEN = """{"screen": {
            "defaultViewId": "follow",
            "views": [{"id": "follow", "layout": {"type": "chaos.layout.single-column.v1",
                "components": ["title", "mystery", "follow-button"]}}],
            "components": [
                {"id": "title", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Follow the shop\"}"},
                {"id": "mystery", "componentType": "chaos.experimental.hologram.v1", "value": "{}"},
                {"id": "follow-button", "componentType": "chaos.experimental.button.v1",
                 "value": "{\"data\": {\"text\": \"Follow\", \"type\": \"primary\", \"onClick\": [{\"actionType\": \"chaos.show-toast.v1\", \"value\": \"{\\\"type\\\": \\\"success\\\", \\\"title\\\": \\\"Followed\\\"}\"}, {\"actionType\": \"chaos.open-subsequent-view.v1\", \"value\": \"{\\\"iri\\\": \\\"followed\\\"}\"}]}}"}
            ]}}"""
    }
}
