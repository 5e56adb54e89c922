package com.dalrolio.android.brandscreen

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.featurelib.chaos.ui.screens.ActivityChaos
import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosKoinModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/** While the brand screen loads it shows its own placeholder (header and coloured section), then its components; its locations' directions open. */
@RunWith(RobolectricTestRunner::class)
class ChaosBrandScreenSubPresenterTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun theBrandScreenShowsItsPlaceholderWhileLoadingThenItsComponents() {
        server.enqueue(MockResponse().setBody(SCREEN).setHeadersDelay(1500, TimeUnit.MILLISECONDS))
        server.start()
        AppData.instance().settings().setApiRoots(server.url("/").toString(), server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(
            ActivityChaos::class.java,
            ActivityChaos.createIntent(app, ChaosKoinModule.BRAND_SCREEN_ID),
        ).setup().visible().get()
        val root = screen.window.decorView
        val color = ContextCompat.getColor(app, R.color.brand_screen_main_section)
        idle(root)

        assertEquals(1, all(root) { (it.background as? ColorDrawable)?.color == color }.size)
        assertEquals(1, all(root) { it.layoutParams?.height == (200 * app.resources.displayMetrics.density).toInt() }.size)
        assertEquals(View.GONE, all(root) { it is ProgressBar }.single().visibility)

        server.takeRequest(5, TimeUnit.SECONDS)!!
        for (i in 0 until 40) {
            idle(root)
        }
        assertEquals(listOf("Hours"), all(root) { it is TextView }.map { (it as TextView).text.toString() })
        assertEquals(0, all(root) { (it.background as? ColorDrawable)?.color == color }.size)
    }

    @Test
    fun aLocationsDirectionsOpenTheMapsDirectionsToIt() {
        server.enqueue(MockResponse().setBody("""{"screen": {
            "views": [{"id": "brand", "layout": {"type": "chaos.layout.single-column.v1", "components": ["map"]}}],
            "components": [{"id": "map", "componentType": "consumer.mobile.multiloc-mapview.v1",
                "value": "{\"locations\": [{\"latitude\": 37.5, \"longitude\": -122.25}]}"}]}}"""))
        server.start()
        AppData.instance().settings().setApiRoots(server.url("/").toString(), server.url("/").toString())
        val screen = Robolectric.buildActivity(
            ActivityChaos::class.java,
            ActivityChaos.createIntent(RuntimeEnvironment.getApplication(), ChaosKoinModule.BRAND_SCREEN_ID),
        ).setup().visible().get()
        val root = screen.window.decorView
        server.takeRequest(5, TimeUnit.SECONDS)!!
        for (i in 0 until 40) {
            idle(root)
        }

        (all(root) { it is Button }.single() as Button).performClick()
        idle(root)

        val directions = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertEquals("https://maps.google.com/maps?daddr=37.5,-122.25", directions.dataString)
    }

    private fun idle(root: View) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    private fun all(view: View, test: (View) -> Boolean): List<View> =
        (if (test(view)) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), test) } } ?: emptyList())

    private companion object {
        val SCREEN = """{"screen": {
            "views": [{"id": "brand", "layout": {"type": "chaos.layout.single-column.v1", "components": ["title"]}}],
            "components": [{"id": "title", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Hours\"}"}]}}"""
    }
}
