package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.postbutton

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampEvent
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampKoinModule
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampState
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.reviewrating.WarReviewRatingPresenter
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.reviewresult.ReviewPostActionResult
import com.dalrolio.android.warrevamp.WarRevampViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The revamped write-a-review screen's post button: a signed-in user's review of enough words with
 * the stars picked is sent to the API for the business; one too short and without stars is not sent, and
 * the screen is told both problems.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class WarPostReviewPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    private fun review(text: String, stars: Int) = WarRevampViewModel(SavedStateHandle(mapOf("business_id" to "b1",
        "review_source" to "business/review/write/button_bar", "num_stars" to stars))).also { it.reviewText.value = text }

    private val server = MockWebServer()
    private val posts = LinkedBlockingQueue<RecordedRequest>()
    private val states = mutableListOf<Any>()

    @Before
    fun signIn() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/account/login") -> MockResponse().setBody("""{"user_id": "u1", "is_confirmed": true,
                        "session_token": "tok", "email": "ann@example.com", "expiry": 0, "message": {"code": 0}}""")
                    path.startsWith("/reviews/save") -> {
                        posts.add(request)
                        MockResponse().setBody("""{"review": {"id": "r9", "rating": 4}, "is_converted_tip": false, "completed_tasks": ["first_review"]}""")
                    }
                    else -> MockResponse().setBody("{}")
                }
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

    private fun press(review: WarRevampViewModel, starsPicked: Int? = null) {
        val bus = EventBusRx(Immediate)
        bus.subscribeStates { states.add(it) }
        WarReviewRatingPresenter(bus, review)
        WarPostReviewPresenter(bus, review)
        starsPicked?.let { bus.post(WarRevampEvent.RatingSelected(it)) }
        bus.post(WarRevampEvent.PostReviewButtonClicked)
    }

    @Test
    fun aSignedInUsersReviewIsPostedForTheBusiness() {
        val text = "The flan is the best in town, the coffee is strong and the staff remember your name every time."
        press(review(text, 0), starsPicked = 4)

        val post = posts.poll(10, TimeUnit.SECONDS)!!
        val body = post.body.readUtf8()
        assertTrue(body, body.startsWith("business_id=b1&text=The+flan+is+the+best+in+town"))
        assertTrue(body, body.contains("&rating=4&source=business%2Freview%2Fwrite%2Fbutton_bar"))
        idleUntil { states.any { it is WarRevampState.ReviewPosted } }
        val posted = states.filterIsInstance<WarRevampState.ReviewPosted>().single()
        assertEquals(4, posted.currentRating)
        assertNull(posted.previousRating)
        assertEquals(listOf("first_review"), (posted.result as ReviewPostActionResult.Success).completedTasks)
        assertTrue(states.containsAll(listOf(WarRevampState.ReviewRating.RatingChanged(4), WarRevampState.ReviewRating.RatingError(false))))
    }

    @Test
    fun aShortReviewWithoutStarsIsNotSentAndBothProblemsAreShown() {
        press(review("Good flan.", 0))

        assertEquals(listOf(WarRevampState.PostReviewAttempted), states.take(1))
        val tooShort = states.filterIsInstance<WarRevampState.ReviewTextError.TooShort>().single()
        assertEquals(85, tooShort.minimumLength)
        assertEquals(1, states.filterIsInstance<WarRevampState.RatingError.MissingRating>().size)
        assertNull(posts.poll(300, TimeUnit.MILLISECONDS))
    }
}
