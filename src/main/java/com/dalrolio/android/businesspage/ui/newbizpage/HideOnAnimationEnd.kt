/*
 * Makes the given ViewGroup INVISIBLE once the animation it listens to ends, so it keeps its
 * layout space.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.dalrolio.android.ui.util.ViewAnimations

class HideOnAnimationEnd(
    private val group: ViewGroup
) : ViewAnimations.AnimationEndListener() {
    override fun onAnimationEnd(animation: Animation) {
        group.visibility = View.INVISIBLE
    }
}
