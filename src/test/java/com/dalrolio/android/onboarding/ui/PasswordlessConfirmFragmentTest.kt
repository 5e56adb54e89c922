package com.dalrolio.android.onboarding.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import java.time.Duration
import java.util.concurrent.TimeUnit
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.navigation.LoginIntents
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "we sent a link" page over the login screen, shown in the form's place once a passwordless
 * login sent the link, names the address the link went to; "resend" sends it again and says so, or
 * says it couldn't.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class PasswordlessConfirmFragmentTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
    }

    @After
    fun stop() = server.shutdown()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            if (condition()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("condition not reached", condition())
    }

    private fun resend(): ActivityLogin {
        val login = Robolectric.buildActivity(ActivityLogin::class.java,
            ActivityLogin.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        val page = PasswordlessConfirmFragment()
        page.arguments = Bundle().apply { putString("key_email_address", "ann@example.com") }
        login.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val banner = login.findViewById<View>(R.id.alert_banner)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(texts(banner).toString(), texts(banner).contains("We sent a link to ann@example.com"))

        login.findViewById<View>(R.id.resend_link_btn).performClick()
        var sent = server.takeRequest(100, TimeUnit.MILLISECONDS)
        for (i in 0 until 50) {
            if (sent != null) break
            shadowOf(Looper.getMainLooper()).idle()
            sent = server.takeRequest(100, TimeUnit.MILLISECONDS)
        }
        sent!!
        assertEquals("/account/login/magic_link", sent.requestUrl!!.encodedPath)
        assertTrue(sent.body.readUtf8().contains("email=ann%40example.com"))
        return login
    }

    @Test
    fun aPasswordlessLoginShowsThePageOfTheLinkSentInPlaceOfTheForm() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        val intent = AppData.instance().intentFetcher.loginIntents.createIntent(RuntimeEnvironment.getApplication(),
            LoginIntents.Params("war", true, RegistrationType.ADD_REVIEW))
        val login = Robolectric.buildActivity(ActivityLogin::class.java, intent).setup().get()
        login.findViewById<CookbookTextInput>(R.id.activity_login_editUsername).editText.setText("ann@example.com")
        login.findViewById<View>(R.id.activity_login_btn).performClick()

        waitFor { login.findViewById<View>(R.id.alert_banner) != null }
        assertTrue(texts(login.findViewById(R.id.alert_banner)).contains("We sent a link to ann@example.com"))
        assertEquals(View.GONE, login.findViewById<View>(R.id.activity_login_scroll).visibility)
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun tickingTheTermsBoxEnablesTheLoginButton() {
        val login = Robolectric.buildActivity(ActivityLogin::class.java,
            ActivityLogin.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        val page = PasswordlessConfirmFragment()
        login.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        view.findViewById<CookbookTextInput>(R.id.login_email).editText.setText("ann@example.com")
        val loginButton = view.findViewById<View>(R.id.login_btn)
        assertFalse(loginButton.isEnabled)

        view.findViewById<View>(R.id.terms_of_service_checkbox).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loginButton.isEnabled)
    }

    @Test
    fun resendingSaysTheLinkWasSentAgain() {
        server.enqueue(MockResponse().setBody("{}"))
        val login = resend()
        waitFor { texts(login.window.decorView).contains("Link sent again") }
    }

    @Test
    fun aFailedResendSaysSo() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("Internal error"))
        val login = resend()
        waitFor { texts(login.findViewById(R.id.alert_banner)).contains("We couldn't send the link") }
    }
}
