/*
 * Plays a looping Lottie promo in fullscreen while the fragment is visible, and reports to its
 * host activity through a listener. onAttach binds the host as the listener, onCreateView sets up
 * the animation view, and onResume and onPause start and stop playback while switching the host
 * into and out of fullscreen. When the animator reports an end, the host is told to continue to
 * the next screen.
 */
package com.dalrolio.android.onboarding.ui

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.onboarding.R
import com.dalrolio.android.support.YelpFragment

class OnboardingAnimatedSplashScreenFragment : YelpFragment() {

  /**
   * Callbacks the host activity must implement; onAttach rejects any other host.
   */
  interface OnboardingAnimatedSplashScreenListener {
    fun continueToNextScreen()
    fun toggleFullscreen(fullscreen: Boolean)
  }

  private lateinit var animationView: LottieAnimationView

  internal lateinit var activityCallback: OnboardingAnimatedSplashScreenListener

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException at attach time when the host does not implement the listener, so
    // later calls never reach an uninitialized callback.
    activityCallback = context as? OnboardingAnimatedSplashScreenListener ?: throw ClassCastException()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    val view = inflater.inflate(R.layout.view_onboarding_animated_splash, container, false)

    val lottieAnimationView: LottieAnimationView = view.findViewById(R.id.onboarding_animated_splash_promo)
    // Looping is set before the animation is loaded and played, so playback repeats instead of
    // stopping after one pass.
    lottieAnimationView.loop(true)
    lottieAnimationView.setAnimation("lottie_animations/onboarding_animated_splash_promo.json")
    lottieAnimationView.addAnimatorListener(lottieAnimationListener)
    // Kept for onResume and onPause, which run after this method in the fragment lifecycle.
    animationView = lottieAnimationView

    return view
  }

  override fun onResume() {
    super.onResume()
    // Paired with toggleFullscreen(false) in onPause, so fullscreen lasts only while the fragment
    // is resumed.
    activityCallback.toggleFullscreen(true)
    animationView.playAnimation()
  }

  override fun onPause() {
    super.onPause()
    animationView.cancelAnimation()
    activityCallback.toggleFullscreen(false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun getIri(): ViewIri {
    return ViewIri.OnboardingPromoAnimatedSplashScreen
  }

  internal val lottieAnimationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}
    override fun onAnimationEnd(animation: Animator?) {
      activityCallback.continueToNextScreen()
    }
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationStart(animation: Animator?) {}
  }

}
