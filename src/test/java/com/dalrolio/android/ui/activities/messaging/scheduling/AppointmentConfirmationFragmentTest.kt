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

/** The appointment's confirmation schedules the project with the contact details the server filled in. */
@RunWith(RobolectricTestRunner::class)
class AppointmentConfirmationFragmentTest {
    private val server = MockWebServer()
    private val received = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                received.add(request)
                return when (request.requestUrl!!.encodedPath) {
                    "/messaging/project/p1/v1" -> MockResponse().setBody(
                        """{"businesses": {"b1": {"quote_availability": {"ranges": [{"id": "r1"}]}}}}""")
                    "/user/scheduling/contact_details/autofill" -> MockResponse().setBody(
                        """{"first_name": "Ann", "last_name": "Lee", "phone_number": "4155550100"}""")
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
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    @Test
    fun showsTheScheduleButtonsTextAndTheCloseImage() {
        val host = open()
        assertEquals(host.getString(R.string.schedule_an_appointment),
            host.findViewById<Button>(R.id.appointment_confirmation_schedule_project).text.toString())
        assertNotNull(host.findViewById<ImageButton>(R.id.appointment_confirmation_close).drawable)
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
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("condition not reached", done())
    }
}
