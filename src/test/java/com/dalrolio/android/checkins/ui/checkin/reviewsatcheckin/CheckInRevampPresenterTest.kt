package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.checkins.ui.checkin.CheckInViewModel
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampEvent.LocationErrorEvent
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampEvent.TransitionSecondStepEvent
import com.dalrolio.android.schedulers.SchedulerProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The revamped check-in's presenter, on its first step: the comment typed is posted as the
 * check-in's quick tip and the flow moves on to the second step; a check-in the API refuses is
 * told as its error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class CheckInRevampPresenterTest {
    private val server = MockWebServer()
    private val states = mutableListOf<Any>()

    @Before
    fun start() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        val app = AppData.instance()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.78
            longitude = -122.4
            accuracy = 20f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        CheckInRevampKoinModule.load()
    }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun checkIn(until: (Any) -> Boolean) {
        val bus = EventBusRx(SchedulerProvider())
        bus.subscribeStates { states.add(it) }
        val viewModel = CheckInViewModel(SavedStateHandle(mapOf("business_id" to "biz1", "comment_text" to "Great coffee")))
        viewModel.step = CheckInViewModel.CheckInStep.FIRST_STEP
        CheckInRevampPresenter(bus, viewModel)
        bus.post(CheckInEvent.CheckInClickedAction("", emptyList()))
        var i = 0
        while (i++ < 1000 && states.none(until)) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aCheckInIsPostedWithItsCommentAndTheSecondStepFollows() {
        server.enqueue(MockResponse().setBody("""{"check_in": {"id": "c1", "business_id": "biz1"}}"""))
        checkIn { it == TransitionSecondStepEvent }

        val sent = server.takeRequest(10, TimeUnit.SECONDS)
        assertNotNull(sent)
        val body = sent!!.body.readUtf8()
        assertEquals("/check_in", sent.path)
        assertTrue(body, body.contains("business_id=biz1") && body.contains("quicktip=Great+coffee"))
        assertTrue(states.toString(), TransitionSecondStepEvent in states)
    }

    @Test
    fun aCheckInTheApiRefusesIsToldAsItsError() {
        server.enqueue(MockResponse().setBody(
            """{"error": {"code": 1, "localized_description": "You checked in here a minute ago"}}"""))
        checkIn { it is LocationErrorEvent }

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS))
        val error = states.filterIsInstance<LocationErrorEvent>().single()
        assertTrue(states.toString(), error.message != 0 && TransitionSecondStepEvent !in states)
    }

    @Test
    fun aDraftTheApiFailsToSaveHidesTheDraft() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("Internal error"))
        val bus = EventBusRx(SchedulerProvider())
        bus.subscribeStates { states.add(it) }
        CheckInRevampPresenter(bus, CheckInViewModel(SavedStateHandle(mapOf("business_id" to "biz1"))))
        bus.post(CheckInEvent.SaveDraftAction("Great coffee", true))
        var i = 0
        while (i++ < 1000 && CheckInRevampEvent.HideDraftEvent !in states) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("/reviews/save_draft", server.takeRequest(10, TimeUnit.SECONDS)?.path)
        assertTrue(states.toString(), CheckInRevampEvent.HideDraftEvent in states)
    }
}
