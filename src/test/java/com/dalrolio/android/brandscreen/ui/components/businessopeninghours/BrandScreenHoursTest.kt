package com.dalrolio.android.brandscreen.ui.components.businessopeninghours

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.featurelib.chaos.ui.screens.ActivityChaos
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

/** The brand screen's opening hours component shows each range's day and times. */
@RunWith(RobolectricTestRunner::class)
class BrandScreenHoursTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun theBrandScreenShowsItsHoursARangePastMidnightEndingTheNextDay() {
        server.enqueue(MockResponse().setBody(SCREEN))
        server.start()
        AppData.instance().settings().setApiRoots(server.url("/").toString(), server.url("/").toString())
        val screen = Robolectric.buildActivity(
            ActivityChaos::class.java,
            ActivityChaos.createIntent(RuntimeEnvironment.getApplication(), "consumer.brand_screen"),
        ).setup().visible().get()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        for (i in 0 until 20) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val list = texts(screen.window.decorView.also {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 1920)
        })
        assertEquals(listOf("Hours", "Mon 9:00 AM - 10:00 PM", "Fri 6:00 PM - Sat 2:00 AM"), list)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        val SCREEN = """{"screen": {
            "views": [{"id": "brand", "layout": {"type": "chaos.layout.single-column.v1", "components": ["title", "hours"]}}],
            "components": [
                {"id": "title", "componentType": "chaos.experimental.text.v1", "value": "{\"text\": \"Hours\"}"},
                {"id": "hours", "componentType": "consumer.mobile.business-opening-hours.v1",
                 "value": "{\"regularHours\": [{\"openMMM\": 540, \"closeMMM\": 1320}, {\"openMMM\": 6840, \"closeMMM\": 7320}]}"}
            ]}}"""
    }
}
