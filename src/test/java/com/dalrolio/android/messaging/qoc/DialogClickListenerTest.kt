package com.dalrolio.android.messaging.qoc

import android.content.Intent
import android.os.Looper
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.ui.activities.messaging.ActivityMTBDelegate
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The questions' exit dialog: continuing keeps the draft open, discarding closes the questions. */
@RunWith(RobolectricTestRunner::class)
class DialogClickListenerTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun continueKeepsTheQuestionsAndDiscardClosesThem() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.requestUrl!!.encodedPath == "/messaging/composer_info")
                    "{\"questions\": [{\"id\": \"details\", \"text\": \"Anything else?\", \"type\": \"text\"}]}"
                else "{}")
        }
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        val delegate = Robolectric.buildActivity(ActivityMTBDelegate::class.java, ActivityMTBDelegate.createIntent(
            RuntimeEnvironment.getApplication(), "b1", MessageTheBusinessSource.BUSINESS_STICKY, null, null)).setup().get()
        var questions: Intent? = null
        for (i in 0 until 100) {
            idle()
            questions = shadowOf(delegate).nextStartedActivity ?: continue
            break
        }
        assertNotNull(questions)
        val screen = Robolectric.buildActivity(ActivityQuestionsOnComposer::class.java, questions).setup().get()
        idle()

        DialogClickListener(1, screen, mapOf("title_text" to "Leave?")).onClick(null, 0)
        assertFalse(screen.isFinishing)
        DialogClickListener(0, screen, mapOf("title_text" to "Leave?")).onClick(null, 0)
        assertTrue(screen.isFinishing)
    }

    private fun idle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
