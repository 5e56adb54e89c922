package com.dalrolio.android.messaging.unclaimedbiz.signupsmsupdates

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.cookbook.CookbookTextInput
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The SMS updates sheet signs the typed number up for the project's texts; an empty number is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class SignUpSmsUpdatesFragmentTest {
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
    fun signsTheNumberUpAndTellsTheOpener() {
        server.enqueue(MockResponse().setBody("{}"))
        val (activity, sheet) = open()
        var result: String? = null
        activity.supportFragmentManager.setFragmentResultListener("sign_up_sms_updates", activity) { _, bundle ->
            result = bundle.keySet().single()
        }
        val input = sheet.requireView().findViewById<CookbookTextInput>(R.id.sms_updates_phone_number_input)
        input.editText.setText("(415) 555-0100")
        sheet.requireView().findViewById<TextView>(R.id.sms_updates_button).performClick()

        val request = awaitRequest()
        assertEquals("/messaging/project/p1/sms_updates/v1", request.path)
        assertEquals("phone_number=+14155550100", URLDecoder.decode(request.body.readUtf8(), "UTF-8"))
        for (i in 0 until 100) {
            idle()
            if (result != null) break
            Thread.sleep(20)
        }
        assertEquals("registration_successful", result)
    }

    @Test
    fun aNumberTypedWithTheCountryDigitGetsItOnce() {
        server.enqueue(MockResponse().setBody("{}"))
        val (_, sheet) = open()
        val input = sheet.requireView().findViewById<CookbookTextInput>(R.id.sms_updates_phone_number_input)
        input.editText.setText("1 415-555-0100")
        sheet.requireView().findViewById<TextView>(R.id.sms_updates_button).performClick()

        assertEquals("phone_number=+14155550100", URLDecoder.decode(awaitRequest().body.readUtf8(), "UTF-8"))
    }

    @Test
    fun anEmptyNumberIsRefused() {
        val (_, sheet) = open()
        sheet.requireView().findViewById<TextView>(R.id.sms_updates_button).performClick()
        idle()
        val error = sheet.requireView().findViewById<TextView>(R.id.cookbook_text_input_error)
        assertEquals("The phone number must not be empty.", error.text.toString())
        assertTrue(sheet.isAdded)
    }

    private fun open(): Pair<FragmentActivity, SignUpSmsUpdatesFragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        val sheet = SignUpSmsUpdatesFragment().apply { arguments = bundleOf("project_id" to "p1", "business_id" to "b1") }
        sheet.show(activity.supportFragmentManager, "sms_updates")
        idle()
        return activity to sheet
    }

    private fun awaitRequest(): RecordedRequest {
        for (i in 0 until 100) {
            idle()
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return server.takeRequest(1, TimeUnit.SECONDS)!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
