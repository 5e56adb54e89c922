package com.dalrolio.android.onboarding.ui

import android.os.Bundle
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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

/** A zip code typed on the location fallback page is looked up and kept as the user's place; a failed look-up says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class OnboardingLocationFallbackFragmentTest {
    private val server = MockWebServer()

    class Host : FragmentActivity(), OnboardingLocationFallbackFragment.OnboardingLocationFallbackListener {
        val calls = mutableListOf<Any>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Yelp)
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, OnboardingLocationFallbackFragment()).commitNow()
        }

        override fun continueToNextScreen() {
            calls.add("next")
        }

        override fun displayInfoDialog(messageId: Int) {
            calls.add(messageId)
        }
    }

    @Before
    fun start() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
    }

    @After
    fun stop() = server.shutdown()

    private fun enterZipCode(): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val zipCode = host.findViewById<EditText>(R.id.zip_code)
        zipCode.setText("94103")
        zipCode.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val lookUp = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/location/geocode", lookUp.requestUrl!!.encodedPath)
        assertEquals("94103, United States", lookUp.requestUrl!!.queryParameter("address"))
        for (i in 0 until 100) {
            if (host.calls.isNotEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return host
    }

    @Test
    fun theZipCodesPlaceIsKept() {
        server.enqueue(MockResponse().setBody("{\"location\": {\"city\": \"San Francisco\", \"state\": \"CA\","
                + " \"latitude\": 37.77, \"longitude\": -122.41}}"))
        val host = enterZipCode()
        assertEquals(listOf<Any>("next"), host.calls)
        val place = AppData.instance().locationPreferences
        assertEquals("San Francisco", place.city)
        assertEquals(37.77, place.latitude, 0.001)
        assertEquals("en_US", place.language)
    }

    @Test
    fun aFailedLookUpSaysSo() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("Internal error"))
        val host = enterZipCode()
        assertEquals(listOf<Any>(R.string.onboarding_location_fallback_error_body), host.calls)
        assertTrue(AppData.instance().locationPreferences.city == null)
    }
}
