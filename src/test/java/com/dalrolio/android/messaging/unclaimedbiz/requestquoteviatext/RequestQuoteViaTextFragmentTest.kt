package com.dalrolio.android.messaging.unclaimedbiz.requestquoteviatext

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.raqsmsdata.UnclaimedProjectBidder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The request-by-text sheet names the business, records the request and opens a text to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class RequestQuoteViaTextFragmentTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun recordsTheRequestAndOpensTheText() {
        server.enqueue(MockResponse().setBody("{}"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        val bidder = UnclaimedProjectBidder(
            UnclaimedProjectBidder.UnclaimedBusiness("b1", "Joe's Plumbing", "Joe", "4155550100", null, null),
            null, null, null
        )
        val sheet = RequestQuoteViaTextFragment().apply {
            arguments = bundleOf("project_id" to "p1", "unclaimed_project_bidder" to bidder)
        }
        sheet.show(activity.supportFragmentManager, "request_by_text")
        idle()
        val view = sheet.requireView()
        assertEquals(
            "Request a quote from Joe's Plumbing by text",
            view.findViewById<TextView>(R.id.request_quote_title_text_view).text.toString()
        )

        view.findViewById<TextView>(R.id.send_text_message_button).performClick()
        idle()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/messaging/project/p1/request_quote_via_text/v1", request.path)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Joe", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        val sms = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("smsto:4155550100", sms.data.toString())
        assertFalse(sheet.isAdded)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
