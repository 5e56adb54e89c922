/*
 * On animation end, makes the ViewGroup VISIBLE and notifies the fragment's sticky button animator
 * it is shown.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.dalrolio.android.ui.util.ViewAnimations

class ShowOnAnimationEnd(
    private val group: ViewGroup,
    private val fragment: BusinessPageFragment
) : ViewAnimations.AnimationListener() {
    override fun onAnimationEnd(animation: Animation) {
        group.visibility = View.VISIBLE
        // The controller is read when the animation ends; if it is null, only the visibility
        // changes.
        val controller = fragment.stickyButtonController
        if (controller != null) {
            controller.buttonAnimator.onShown()
        }
    }
}
