package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.warrevamp.WarRevampViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The revamped write-a-review screen's presenter: a review left unposted is saved as the user's
 * draft of the business; a draft the API refuses is told as its error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class WarRevampPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    private val server = MockWebServer()
    private val drafts = LinkedBlockingQueue<RecordedRequest>()
    private val states = mutableListOf<Any>()
    private var draftAnswer = MockResponse().setBody("{}")

    @Before
    fun signIn() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/account/login") -> MockResponse().setBody("""{"user_id": "u1", "is_confirmed": true,
                    "session_token": "tok", "email": "ann@example.com", "expiry": 0, "message": {"code": 0}}""")
                request.path!!.startsWith("/reviews/save_draft") -> draftAnswer.also { drafts.add(request) }
                else -> MockResponse().setBody("{}")
            }
        }
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        AppData.instance().loginManager.login("ann@example.com", "secret") { _, _ -> }
        idleUntil { AppData.instance().loginManager.isLoggedIn }
        WarRevampKoinModule.load()
    }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun idleUntil(done: () -> Boolean) {
        var i = 0
        while (i++ < 1000 && !done()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun leave(text: String, stars: Int) {
        val bus = EventBusRx(Immediate)
        bus.subscribeStates { states.add(it) }
        WarRevampPresenter(bus, WarRevampViewModel(SavedStateHandle(mapOf("business_id" to "b1",
            "review_source" to "business/review/write/button_bar"))))
        bus.post(WarRevampEvent.SaveDraft(text, stars, true))
    }

    @Test
    fun aReviewLeftUnpostedIsSavedAsADraft() {
        leave("The flan is the best in town.", 3)

        val body = drafts.poll(10, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(body, body.startsWith("business_id=b1&text=The+flan+is+the+best+in+town.&rating=3"))
        assertTrue(body, body.contains("source=business%2Freview%2Fwrite%2Fbutton_bar"))
        idleUntil { states.any { it is WarRevampState.DraftSaveCompleted } }
        val saved = states.filterIsInstance<WarRevampState.DraftSaved>().single().review
        assertEquals(listOf("b1", 3, ReviewState.DRAFTED), listOf(saved.businessId, saved.rating, saved.state))
        assertEquals(WarRevampState.DraftSaveCompleted(8000), states.last())
    }

    @Test
    fun aRefusedDraftShowsTheApisError() {
        draftAnswer = MockResponse().setBody("""{"error": {"code": "BAD_BUSINESS_ID"}}""")
        leave("The flan is the best in town.", 3)

        idleUntil { states.any { it is WarRevampState.ShowError } }
        assertEquals(listOf(WarRevampState.ShowError(R.string.YPAPIErrorBadBusinessId)), states)
    }

    @Test
    fun aDraftAnswerThatCannotBeReadStillReportsCompletion() {
        draftAnswer = MockResponse().setBody("not json")
        leave("The flan is the best in town.", 3)

        idleUntil { states.isNotEmpty() }
        assertEquals(listOf(WarRevampState.DraftSaveCompleted(null)), states)
    }
}
