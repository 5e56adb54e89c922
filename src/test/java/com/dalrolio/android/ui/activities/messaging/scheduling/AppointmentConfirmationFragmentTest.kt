package com.dalrolio.android.ui.activities.messaging.scheduling

import android.os.Looper
import android.widget.Button
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.messaging.MessagingKoinModule
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The appointment's confirmation schedules the project with the contact details the server filled in
 * and ends; close ends it; a blank name or a failed load says so.
 */
@RunWith(RobolectricTestRunner::class)
class AppointmentConfirmationFragmentTest {
    private val server = MockWebServer()
    private val received = CopyOnWriteArrayList<RecordedRequest>()
    private var contact = MockResponse().setBody("""{"first_name": "Ann", "last_name": "Lee", "phone_number": "4155550100"}""")

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                received.add(request)
                return when (request.requestUrl!!.encodedPath) {
                    "/messaging/project/p1/v1" -> MockResponse().setBody(
                        """{"businesses": {"b1": {"quote_availability": {"ranges": [{"id": "r1"}]}}}}""")
                    "/user/scheduling/contact_details/autofill" -> contact
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        MessagingKoinModule.load()
    }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun open(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AppointmentConfirmationFragment().apply {
            arguments = bundleOf("project_id" to "p1", "business_id" to "b1", "conversation_id" to "c1",
                "quote_availability_range_id" to "r1")
        }
        // as the inbox shows it: on the back stack, over the screen before it
        host.supportFragmentManager.beginTransaction().addToBackStack(null).replace(android.R.id.content, fragment).commit()
        host.supportFragmentManager.executePendingTransactions()
        return host
    }

    @Test
    fun showsTheScheduleButtonsTextAndTheCloseImage() {
        val host = open()
        assertEquals(host.getString(R.string.schedule_an_appointment),
            host.findViewById<Button>(R.id.appointment_confirmation_schedule_project).text.toString())
        assertNotNull(host.findViewById<ImageButton>(R.id.appointment_confirmation_close).drawable)
        host.findViewById<ImageButton>(R.id.appointment_confirmation_close).performClick()
        waitFor { ended(host) }
    }

    @Test
    fun schedulesTheProjectWithTheContactDetailsFilledIn() {
        val host = open()
        val schedule = host.findViewById<android.view.View>(R.id.appointment_confirmation_schedule_project)
        // the button sends nothing until the contact details are in
        waitFor {
            schedule.performClick()
            received.any { it.requestUrl!!.encodedPath == "/messaging/project/p1/confirm_availability/v1" }
        }
        val body = received.first { it.requestUrl!!.encodedPath.endsWith("confirm_availability/v1") }.body.readUtf8()
        assertTrue(body, body.contains("contact_first_name=Ann") && body.contains("contact_phone_number=4155550100"))
        waitFor { ended(host) }
    }

    @Test
    fun aBlankFirstNameSaysSo() {
        contact = MockResponse().setBody("""{"first_name": " ", "last_name": "Lee", "phone_number": "4155550100"}""")
        val host = open()
        waitFor {
            host.findViewById<android.view.View>(R.id.appointment_confirmation_schedule_project).performClick()
            ShadowToast.getTextOfLatestToast() != null
        }
        assertEquals(host.getString(R.string.please_enter_your_first_name), ShadowToast.getTextOfLatestToast())
        assertTrue(!ended(host))
    }

    @Test
    fun aFailedLoadSaysSo() {
        contact = MockResponse().setResponseCode(503)
        val host = open()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(host.getString(R.string.something_funky_with_yelp), ShadowToast.getTextOfLatestToast())
    }

    private fun ended(host: FragmentActivity) = host.supportFragmentManager.findFragmentById(android.R.id.content) == null

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("condition not reached", done())
    }
}
