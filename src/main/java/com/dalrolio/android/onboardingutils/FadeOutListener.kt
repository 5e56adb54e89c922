package com.dalrolio.android.onboardingutils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides [view] once its fade ended, then runs [onHidden] on it. */
class FadeOutListener(private val view: View, private val onHidden: (View) -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        onHidden(view)
    }
}
