package com.dalrolio.android.ui.fragments

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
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

/** The assistant tab offers its starter prompts; a prompt tapped is asked and the assistant's answer shown. */
@RunWith(RobolectricTestRunner::class)
class YelpAssistantChatFragmentTest {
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

    private fun openTab(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, YelpAssistantChatFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    private fun texts(host: FragmentActivity, id: Int): List<String> {
        val group = host.findViewById<LinearLayout>(id)
        return (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("condition not reached", done())
    }

    @Test
    fun aStarterPromptIsAskedAndAnswered() {
        server.enqueue(MockResponse().setBody("""{"messages": [{"text": "Try Lumen on 5th: a quiet patio."}]}"""))
        val host = openTab()
        assertEquals(5, texts(host, R.id.chat_prompts).size)
        val prompts = host.findViewById<LinearLayout>(R.id.chat_prompts)
        (prompts.getChildAt(0) as Button).performClick()

        val sent = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/chat/message", sent.requestUrl!!.encodedPath)
        val body = sent.body.readUtf8()
        assertTrue(body, body.contains("question=Romantic+dinner+spots+with+outdoor+seating")
            && body.contains("journey_type=cross_category_assistant"))
        waitFor { texts(host, R.id.chat_messages).size == 2 }
        assertEquals("Try Lumen on 5th: a quiet patio.", texts(host, R.id.chat_messages)[1])
        assertEquals(View.GONE, prompts.visibility)
    }

    @Test
    fun aFailedAnswerSaysSo() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val host = openTab()
        host.findViewById<TextView>(R.id.chat_input).text = "Hidden gems"
        host.findViewById<View>(R.id.chat_send).performClick()

        waitFor { texts(host, R.id.chat_messages).size == 2 }
        assertEquals(listOf("Hidden gems", host.getString(R.string.chat_answer_failed)), texts(host, R.id.chat_messages))
    }

    @Test
    fun theTabComesBackWhenItsScreenIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, YelpAssistantChatFragment()).commitNow()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, texts(controller.get(), R.id.chat_prompts).size)
    }
}
