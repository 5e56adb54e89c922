package com.dalrolio.android.onboarding.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The animated splash plays its animation full screen while it is up, and gives the screen back when it goes. */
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
    fun playsFullScreenWhileUp() {
        val screen = Robolectric.buildActivity(Host::class.java).setup()
        val animation = screen.get().findViewById<LottieAnimationView>(R.id.onboarding_animated_splash_promo)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(animation.composition)
        assertEquals(listOf("fullscreen true"), screen.get().calls)

        screen.pause()
        assertEquals(listOf("fullscreen true", "fullscreen false"), screen.get().calls)
    }
}
