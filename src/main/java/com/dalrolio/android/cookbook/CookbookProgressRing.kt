package com.dalrolio.android.cookbook

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dalrolio.android.R

/**
 * The design system's progress ring: a ring that fills as a count reaches its goal (a review's length
 * against its least length), drawn in the goal-met colour once it is reached.
 */
class CookbookProgressRing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = 3 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CookbookProgressRing.strokeWidth
        color = ContextCompat.getColor(context, R.color.gray_light_interface)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CookbookProgressRing.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val bounds = RectF()

    /** The share of the ring filled, from 0 to 1. */
    var fraction = 0f
        private set
    var isComplete = false
        private set

    /** Fills the ring to [current] of [goal]; [goalMet] colours it as done. */
    fun setProgress(current: Int, goal: Int, goalMet: Boolean) {
        fraction = if (goal <= 0) 1f else (current.toFloat() / goal).coerceIn(0f, 1f)
        isComplete = goalMet
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, trackPaint)
        progressPaint.color = ContextCompat.getColor(
            context, if (isComplete) R.color.green_regular else R.color.blue_regular_interface)
        canvas.drawArc(bounds, -90f, 360f * fraction, false, progressPaint)
    }
}
