package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.multistep

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampEvent
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampKoinModule
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.dialogs.PostingTemporarilyBlockedBottomSheetDialogFragment
import com.dalrolio.android.model.bizpage.network.SpamAlert
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.panels.PanelError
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue

/**
 * The revamped check-in's first step in a screen, its presenter's services from the check-in's Koin
 * module: the check-in is posted for the business and the second step follows, telling the user
 * they're checked in; a business that can't be had shows the error panel; the sheet saying posting is
 * paused shows the alert's title and body with its news link, and closing it ends the check-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class CheckInFirstStepFragmentTest {

    /** A screen the step is shown in. */
    class Host : YelpActivity()

    private val server = MockWebServer()
    private val checkIns = LinkedBlockingQueue<RecordedRequest>()
    private var businessAnswer = MockResponse().setBody(
        """{"business": {"id": "biz1", "name": "Blue Bottle", "check_in_text": "Blue Bottle Coffee"}}""")

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/business/info") -> businessAnswer
                    path.startsWith("/check_in") -> {
                        checkIns.add(request)
                        MockResponse().setBody("""{"check_in": {"id": "c1", "business_id": "biz1"}}""")
                    }
                    else -> MockResponse().setBody("{}")
                }
            }
        }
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

    private fun idleUntil(done: () -> Boolean) {
        var i = 0
        while (i++ < 1000 && !done()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openFirstStep(): Host {
        val intent = Intent(AppData.instance(), Host::class.java).putExtra("business_id", "biz1")
        val screen = Robolectric.buildActivity(Host::class.java, intent).setup().visible().get()
        screen.supportFragmentManager.beginTransaction().replace(R.id.content_frame, CheckInFirstStepFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun aCheckInIsPostedAndTheSecondStepSaysTheUserIsCheckedIn() {
        val screen = openFirstStep()
        screen.findViewById<View>(R.id.check_in_button).performClick()

        var post: RecordedRequest? = null
        idleUntil { (post ?: checkIns.poll().also { post = it }) != null && alert(screen) != null }
        val body = post!!.body.readUtf8()
        assertTrue(body, body.contains("business_id=biz1"))
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.content_frame) is CheckInSecondStepFragment)
        assertEquals(screen.getString(R.string.success_youre_checked_in),
            alert(screen)!!.findViewById<TextView>(R.id.cookbook_alert_subtitle).text.toString())
    }

    @Test
    fun aBusinessThatCantBeHadShowsTheErrorPanel() {
        businessAnswer = MockResponse().setResponseCode(500).setBody("""{"error": {"code": "INTERNAL_ERROR"}}""")
        val screen = openFirstStep()

        idleUntil { find(screen.window.decorView) { it is PanelError && it.visibility == View.VISIBLE } != null }
        assertTrue(find(screen.window.decorView) { it is PanelError && it.visibility == View.VISIBLE } != null)
        assertTrue(checkIns.isEmpty())
    }

    @Test
    fun thePostingPausedSheetSaysWhyAndClosingItEndsTheCheckIn() {
        val screen = openFirstStep()
        val step = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as CheckInFirstStepFragment
        val alert = SpamAlert(0).apply {
            title = "Unusual activity alert"
            body = "This business recently drew unusual activity (<a href=\"https://news.example/biz1\">news</a>)."
        }
        step.eventBus.postState(CheckInRevampEvent.PostingBlockedEvent("biz1", alert, null))
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<PostingTemporarilyBlockedBottomSheetDialogFragment>().single()
        assertEquals("Unusual activity alert", sheet.requireView().findViewById<TextView>(R.id.title).text.toString())
        val text = sheet.requireView().findViewById<TextView>(R.id.text).text as Spanned
        assertEquals("This business recently drew unusual activity (news).", text.toString())
        assertEquals("https://news.example/biz1", text.getSpans(0, text.length, URLSpan::class.java).single().url)
        sheet.requireView().findViewById<View>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aSupportArticleLinkInThePostingPausedSheetOpensTheArticleOnTheSupportCenter() {
        val screen = openFirstStep()
        val step = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as CheckInFirstStepFragment
        val alert = SpamAlert(0).apply {
            title = "Unusual activity alert"
            body = "Posting is paused (<a href=\"Why-is-posting-paused\">why</a>)."
        }
        step.eventBus.postState(CheckInRevampEvent.PostingBlockedEvent("biz1", alert, null))
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<PostingTemporarilyBlockedBottomSheetDialogFragment>().single()
        val textView = sheet.requireView().findViewById<TextView>(R.id.text)
        val text = textView.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(textView)
        val article = shadowOf(screen).nextStartedActivity.getParcelableExtra<Uri>("key.uri")!!
        assertEquals("www.support.example", article.host)
        assertEquals("/article/Why-is-posting-paused", article.path)
    }

    private fun alert(screen: Host) = find(screen.window.decorView) { it is CookbookAlert } as CookbookAlert?

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), test)?.let { return it }
            }
        }
        return null
    }
}
