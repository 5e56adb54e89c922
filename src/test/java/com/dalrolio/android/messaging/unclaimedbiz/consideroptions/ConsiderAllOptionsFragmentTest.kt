package com.dalrolio.android.messaging.unclaimedbiz.consideroptions

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.messaging.unclaimedbiz.data.UnclaimedProjectBidderCohort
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

/** "Consider all your options" shows the unclaimed business; asking it by text records the request and opens the text to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class ConsiderAllOptionsFragmentTest {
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
    fun asksTheBusinessByText() {
        server.enqueue(MockResponse().setBody("{}"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        val bidder = UnclaimedProjectBidder(
            UnclaimedProjectBidder.UnclaimedBusiness("b1", "Joe's Plumbing", "Joe", "4155550100", "1 Main St", "2 mi"),
            "Hi, could you quote my project?", "plumbing", UnclaimedProjectBidderCohort.VIA_MODAL
        )
        val sheet = ConsiderAllOptionsFragment().apply {
            arguments = bundleOf("project_id" to "p1", "unclaimed_project_bidder" to bidder)
        }
        sheet.show(activity.supportFragmentManager, "options")
        idle()
        val view = sheet.requireView()
        assertEquals("Joe's Plumbing", view.findViewById<TextView>(R.id.business_name_text_view).text.toString())
        assertEquals("1 Main St", view.findViewById<TextView>(R.id.business_address_text_view).text.toString())

        view.findViewById<TextView>(R.id.accept_button).performClick()
        idle()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/messaging/project/p1/request_quote_via_text/v1", request.path)
        assertEquals("business_id=b1", request.body.readUtf8())
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:4155550100", sms.data.toString())
        assertEquals("Hi, could you quote my project?", sms.getStringExtra("sms_body"))
        assertFalse(sheet.isAdded)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
