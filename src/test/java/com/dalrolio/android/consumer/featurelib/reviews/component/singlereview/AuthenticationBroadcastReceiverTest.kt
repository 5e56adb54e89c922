package com.dalrolio.android.consumer.featurelib.reviews.component.singlereview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.reviewcomponent.SingleReviewComponent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** After the sign-in, the compliment the user asked for opens only for a confirmed account. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationBroadcastReceiverTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    private val compliment = Intent("compliment_review").setPackage("com.dalrolio.android").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun aSignedInUserGoesOnToTheCompliment() {
        server.enqueue(MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\", \"user_id\": \"u1\","
                + " \"is_confirmed\": true, \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0,"
                + " \"location\": \"\", \"message\": {}}"))
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        AppData.instance().loginManager.login("ann@example.com", "secret", null)
        for (i in 0 until 200) {
            if (AppData.instance().isLoggedIn) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val component = signInAwaited()

        assertEquals("compliment_review", shadowOf(app).nextStartedActivity.action)
        assertEquals("", component.pendingAction)
    }

    @Test
    fun aSignInThatFailedOpensNothing() {
        val component = signInAwaited()

        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("", component.pendingAction)
    }

    private fun signInAwaited(): SingleReviewComponent {
        val component = SingleReviewComponent(AppData.instance().loginManager)
        component.pendingAction = "compliment"
        component.destinationIntent = compliment
        val review = Robolectric.buildActivity(Activity::class.java).setup().get()
        review.registerReceiver(AuthenticationBroadcastReceiver(component), IntentFilter("signed_in"), Context.RECEIVER_NOT_EXPORTED)
        review.sendBroadcast(Intent("signed_in").setPackage(review.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        return component
    }
}
