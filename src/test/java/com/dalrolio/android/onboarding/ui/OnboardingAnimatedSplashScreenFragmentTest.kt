package com.dalrolio.android.onboarding.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The animated splash plays full screen, goes on to the next screen once its animation ends, and gives the screen back when it goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class OnboardingAnimatedSplashScreenFragmentTest {

    class Host : FragmentActivity(), OnboardingAnimatedSplashScreenFragment.OnboardingAnimatedSplashScreenListener {
        val calls = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Yelp)
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, OnboardingAnimatedSplashScreenFragment()).commitNow()
        }

        override fun continueToNextScreen() {
            calls.add("next")
        }

        override fun toggleFullscreen(fullscreen: Boolean) {
            calls.add("fullscreen $fullscreen")
        }
    }

    @Test
    fun playsFullScreenThenGoesOn() {
        val screen = Robolectric.buildActivity(Host::class.java).setup()
        val animation = screen.get().findViewById<LottieAnimationView>(R.id.onboarding_animated_splash_promo)
        val calls = screen.get().calls
        // Robolectric plays a looping animation a bounded number of times, so it ends here.
        for (i in 0 until 100) {
            if (animation.composition != null && "next" in calls) break
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        assertNotNull(animation.composition)
        assertEquals("fullscreen true", calls.first())
        assertTrue("next" in calls)

        screen.pause()
        assertEquals("fullscreen false", calls.last())
    }
}
