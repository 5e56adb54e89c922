package com.dalrolio.android.consumer.feature.mediadetailview

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.ui.activities.photoviewer.MediaPager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The media detail view (opened by no code of the app: its extras are put here): the business's
 * media from the API, opened on the media of the id it is handed.
 */
@RunWith(RobolectricTestRunner::class)
class MediaDetailViewScreenTest {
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
    }

    private fun open(): ActivityMediaDetailView {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMediaDetailView::class.java)
            .putExtra("biz_id", "b1").putExtra("start_at", "p2")
        return Robolectric.buildActivity(ActivityMediaDetailView::class.java, intent).setup().visible().get()
    }

    @Test
    fun theBusinesssMediaOpenOnTheMediaHandedWithItsCaption() {
        server.enqueue(MockResponse().setBody("{\"total\": 3, \"photos\": [{\"id\": \"p1\", \"caption\": \"The door\"},"
            + " {\"id\": \"p2\", \"caption\": \"The flan\"}, {\"id\": \"p3\", \"caption\": \"The bar\"}]}"))
        val screen = open()
        assertEquals("b1", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("business_id"))

        val pager = screen.findViewById<MediaPager>(R.id.media_pager)
        for (i in 0 until 500) {
            if (pager.adapter!!.count == 3) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, pager.currentItem)
        assertEquals("The flan", screen.findViewById<TextView>(R.id.caption_text).text.toString())
    }

    @Test
    fun aFailedAnswerIsToldInAToast() {
        server.enqueue(MockResponse().setResponseCode(503).setBody("down"))
        val screen = open()
        for (i in 0 until 500) {
            if (ShadowToast.getLatestToast() != null) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(screen.getString(R.string.YPErrorServerMaintenance, screen.getString(R.string.site_name)),
            ShadowToast.getTextOfLatestToast())
        assertEquals(0, screen.findViewById<MediaPager>(R.id.media_pager).adapter!!.count)
    }
}
