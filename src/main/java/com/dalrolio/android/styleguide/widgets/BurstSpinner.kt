/*
 * Image view that shows an animated vector drawable and keeps it looping. start registers an end
 * callback that restarts the drawable each time it finishes, and stop halts it and removes every
 * registered callback so the loop ends. running only records which of start or stop was called
 * last.
 */
package com.dalrolio.android.styleguide.widgets

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dalrolio.android.R
import androidx.core.content.ContextCompat

class BurstSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.burstSpinnerStyle
) : AppCompatImageView(context, attrs, defStyleAttr), Animatable {

    private val drawable: AnimatedVectorDrawable
    private var running = false

    init {
        // The cast throws ClassCastException if the resource does not load as an
        // AnimatedVectorDrawable.
        drawable = ContextCompat.getDrawable(context, R.drawable.asg_avd_burst_spinner) as AnimatedVectorDrawable
        setImageDrawable(drawable)
    }

    override fun isRunning(): Boolean = running

    override fun start() {
        running = true
        val animationCallback: Animatable2.AnimationCallback = object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                // Restart the animation when it ends so that it keeps looping.
                this@BurstSpinner.drawable.start()
            }
        }
        // Each start registers another callback; stop clears all of them with
        // clearAnimationCallbacks.
        drawable.registerAnimationCallback(animationCallback)
        drawable.start()
    }

    override fun stop() {
        running = false
        drawable.stop()
        // Clearing the callbacks removes the restart hook, so the drawable stays stopped.
        drawable.clearAnimationCallbacks()
    }
}
