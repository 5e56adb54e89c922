package com.dalrolio.android.cookbook

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.dalrolio.android.R

/**
 * The design system's loading spinner: a ring that turns while started.
 */
open class CookbookSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Animatable {

    init {
        if (drawable == null) {
            setImageResource(R.drawable.cookbook_spinner)
        }
    }

    override fun start() {
        if (isRunning) return
        startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        })
    }

    override fun stop() {
        clearAnimation()
    }

    override fun isRunning(): Boolean = animation != null

    /** Starts the spinner turning (the same as [start]). */
    fun startSpinning() = start()

    /** Stops the spinner (the same as [stop]). */
    fun stopSpinning() = stop()
}
