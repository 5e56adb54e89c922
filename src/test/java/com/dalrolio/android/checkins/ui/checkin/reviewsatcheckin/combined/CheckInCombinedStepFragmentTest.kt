package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.combined

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampKoinModule
import com.dalrolio.android.support.YelpActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap

/**
 * The revamped check-in on one page, in a screen: the check-in is posted with the draft typed kept
 * as the review draft, and the screen closes with the check-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class CheckInCombinedStepFragmentTest {

    /** A screen the step is shown in. */
    class Host : YelpActivity()

    private val server = MockWebServer()
    private val sent = ConcurrentHashMap<String, String>()

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun aCheckInIsPostedWithTheDraftKeptAndTheScreenClosesWithIt() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringBefore('?')
                sent[path] = request.body.readUtf8()
                return when (path) {
                    "/business/info" -> MockResponse().setBody("""{"business": {"id": "biz1", "name": "Blue Bottle"}}""")
                    "/check_in" -> MockResponse().setBody("""{"check_in": {"id": "c1", "business_id": "biz1"}}""")
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        server.start()
        val root = server.url("/").toString()
        val app = AppData.instance()
        app.settings().setApiRoots(root, root)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.78
            longitude = -122.4
            accuracy = 20f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        CheckInRevampKoinModule.load()

        val screen = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        val step = CheckInCombinedStepFragment().apply { arguments = Bundle().apply { putString("business_id", "biz1") } }
        screen.supportFragmentManager.beginTransaction().replace(R.id.content_frame, step).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.review_draft).setText("The cortado is great")
        screen.findViewById<View>(R.id.check_in_button).performClick()

        var i = 0
        while (i++ < 1000 && !(screen.isFinishing && sent.containsKey("/reviews/save_draft"))) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(sent.toString(), sent["/check_in"]!!.contains("business_id=biz1"))
        assertTrue(sent.toString(), sent["/reviews/save_draft"]!!.contains("text=The+cortado+is+great"))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("c1", shadowOf(screen).resultIntent.getStringExtra("check_in_id"))
    }
}
