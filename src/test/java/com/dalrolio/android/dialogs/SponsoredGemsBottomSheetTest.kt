package com.dalrolio.android.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.styleguide.widgets.BottomSheetContainer
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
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

/** The sponsored results' legal sheet sends a signed-in user to the business app's store page, marked with where it came from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class SponsoredGemsBottomSheetTest {
    private val server = MockWebServer()

    @Before
    fun signIn() {
        server.enqueue(MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                + " \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}"))
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        AppData.instance().loginManager.login("ann@example.com", "secret") { _, _ -> }
        for (i in 0 until 100) {
            if (AppData.instance().loginManager.isLoggedIn) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun visitingOpensTheBusinessAppsStorePage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        SponsoredGemsBottomSheet(activity, activity.supportFragmentManager)
            .showLegalInfo(SponsoredGemsBottomSheet.SourcePage.SEARCH_RESULTS_PAGE)
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("biz_highlights_legal_info") as BottomSheetContainer
        sheet.requireView().findViewById<android.view.View>(R.id.visit_biz_app_button).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        val link = opened.data!!
        assertEquals("/store/apps/details", link.path)
        val data = JSONObject(String(Base64.decode(link.getQueryParameter("data"), Base64.URL_SAFE)))
        assertEquals("searchresults", data.getString("source"))
        assertEquals("u1", data.getString("user_id"))

        sheet.requireView().findViewById<android.view.View>(R.id.okay_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("biz_highlights_legal_info") == null)
    }
}
