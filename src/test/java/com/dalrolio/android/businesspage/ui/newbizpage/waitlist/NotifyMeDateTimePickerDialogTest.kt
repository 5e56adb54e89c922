package com.dalrolio.android.businesspage.ui.newbizpage.waitlist

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The "notify me" sheet fills its pickers with what the waitlist offers, says what the picked time
 * means, and sends the reminder asked for; when nothing can be had it says so and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class NotifyMeDateTimePickerDialogTest {
    private val server = MockWebServer()
    private var confirmed = false

    @Before
    fun start() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun fillsThePickersAndSendsTheReminder() {
        server.enqueue(MockResponse().setBody("""{"party_size_selections": [{"party_size": 1, "display_text": "1 person"},
            {"party_size": 2, "display_text": "2 people"}],
            "day_selections": [{"display_text": "Today", "time_details": [{"time_id": "t1", "text": "Opens at 5 pm",
            "is_available": true, "timestamp": 1700000000}]}],
            "time_selections": [{"id": "t1", "text": "When the waitlist opens", "display_text": "5:00 pm"}],
            "default_party_size_index": 1, "create_button_text": "Notify me"}"""))
        server.enqueue(MockResponse().setBody("{}"))
        val activity = open()
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.path!!.startsWith("/waitlist/notify_me/checkout?business_id=b1"))
        val dialog = activity.supportFragmentManager.fragments.single() as NotifyMeDateTimePickerDialog
        val view = dialog.requireView()
        waitFor { view.findViewById<TextView>(R.id.title_text).text.isNotEmpty() }
        assertEquals(listOf("1 person", "2 people"), view.findViewById<NumberPicker>(R.id.party_size_picker).displayedValues.toList())
        assertEquals(1, view.findViewById<NumberPicker>(R.id.party_size_picker).value)
        assertEquals("Today", view.findViewById<NumberPicker>(R.id.date_picker).displayedValues.single())
        assertEquals("When the waitlist opens", view.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("Opens at 5 pm", view.findViewById<TextView>(R.id.info_text).text.toString())
        val create = view.findViewById<Button>(R.id.create_reminder)
        assertEquals("Notify me", create.text.toString())

        create.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/waitlist/notify_me/create", request.path!!.substringBefore('?'))
        val sent = request.path + " " + request.body.readUtf8()
        assertTrue(sent, sent.contains("business_id=b1") && sent.contains("party_size=2") && sent.contains("timestamp=1700000000"))
        waitFor { confirmed }
    }

    @Test
    fun aFailedLoadSaysSoAndCloses() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("Internal error"))
        val activity = open()
        server.takeRequest(10, TimeUnit.SECONDS)
        waitFor { activity.supportFragmentManager.fragments.isEmpty() }
        assertEquals("Something went wrong. Try again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSpinnerStaysHiddenOnceThePickersAreFilled() {
        server.enqueue(MockResponse().setBody(CHECKOUT))
        val view = pickersOf(open())
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress_spinner).visibility)
    }

    @Test
    fun aFailedReminderSaysTryAgainAndStopsTheSpinner() {
        server.enqueue(MockResponse().setBody(CHECKOUT))
        server.enqueue(MockResponse().setResponseCode(500).setBody("Internal error"))
        val view = pickersOf(open())
        view.findViewById<Button>(R.id.create_reminder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { ShadowToast.getTextOfLatestToast() == "Try again" }
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress_spinner).visibility)
    }

    @Test
    fun aSavedReminderClosesTheSheet() {
        server.enqueue(MockResponse().setBody(CHECKOUT))
        server.enqueue(MockResponse().setBody("{}"))
        val activity = open()
        pickersOf(activity).findViewById<Button>(R.id.create_reminder).performClick()
        waitFor { activity.supportFragmentManager.fragments.isEmpty() }
    }

    @Test
    fun anUpdatedReminderIsSentAsAModification() {
        server.enqueue(MockResponse().setBody(CHECKOUT))
        server.enqueue(MockResponse().setBody("{}"))
        val view = pickersOf(open(modify = true))
        server.takeRequest(10, TimeUnit.SECONDS)
        view.findViewById<Button>(R.id.update_reminder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/waitlist/notify_me/update", request.path!!.substringBefore('?'))
        val sent = request.path + " " + request.body.readUtf8()
        assertTrue(sent, sent.contains("is_modify=true"))
    }

    @Test
    fun aDayWithoutThePickedTimeCannotBeSet() {
        server.enqueue(MockResponse().setBody("""{"party_size_selections": [{"party_size": 2, "display_text": "2 people"}],
            "day_selections": [{"display_text": "Today", "time_details": [{"time_id": "t1", "text": "Opens at 5 pm",
            "is_available": true, "timestamp": 1700000000}]}, {"display_text": "Tomorrow", "time_details": [{"time_id": "t2",
            "text": "Opens at 6 pm", "is_available": true, "timestamp": 1700090000}]}],
            "time_selections": [{"id": "t1", "text": "When the waitlist opens", "display_text": "5:00 pm"}]}"""))
        val view = pickersOf(open())
        val create = view.findViewById<Button>(R.id.create_reminder)
        assertTrue(create.isEnabled)

        val days = view.findViewById<NumberPicker>(R.id.date_picker)
        days.value = 1
        shadowOf(days).onValueChangeListener.onValueChange(days, 0, 1)
        waitFor { !create.isEnabled }
    }

    private fun pickersOf(activity: FragmentActivity): View {
        val view = (activity.supportFragmentManager.fragments.single() as NotifyMeDateTimePickerDialog).requireView()
        waitFor { view.findViewById<TextView>(R.id.title_text).text.isNotEmpty() }
        return view
    }

    private fun open(modify: Boolean = false): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        val listener = object : NotifyMeDateTimePickerDialog.NotifyMeDialogListener {
            override fun onNotifyMeDateTimeConfirmed() { confirmed = true }
            override fun onNotifyMeDateTimeCanceled() {}
        }
        NotifyMeDateTimePickerDialog.show(activity.supportFragmentManager, "b1", modify, listener, null, null, false)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            if (condition()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("condition not reached", condition())
    }

    private companion object {
        const val CHECKOUT = """{"party_size_selections": [{"party_size": 2, "display_text": "2 people"}],
            "day_selections": [{"display_text": "Today", "time_details": [{"time_id": "t1", "text": "Opens at 5 pm",
            "is_available": true, "timestamp": 1700000000}]}],
            "time_selections": [{"id": "t1", "text": "When the waitlist opens", "display_text": "5:00 pm"}]}"""
    }
}
