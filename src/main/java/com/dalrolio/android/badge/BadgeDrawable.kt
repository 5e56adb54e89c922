package com.dalrolio.android.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * An icon ([icon], or [selectedIcon] when selected) with a red badge in its top right corner
 * showing [count]; no badge when the count is 0. [dotOnly] draws the badge without its number.
 */
class BadgeDrawable(
    context: Context,
    private val count: Int,
    icon: Int,
    selectedIcon: Int,
    private val dotOnly: Boolean,
) : Drawable() {
    private val iconDrawable: Drawable? = ContextCompat.getDrawable(context, icon)
    private val selectedDrawable: Drawable? = ContextCompat.getDrawable(context, selectedIcon)
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    private val shownIcon get() = if (state.contains(android.R.attr.state_selected)) selectedDrawable else iconDrawable

    override fun isStateful() = true

    override fun onStateChange(state: IntArray): Boolean {
        invalidateSelf()
        return true
    }

    override fun getIntrinsicWidth() = iconDrawable?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight() = iconDrawable?.intrinsicHeight ?: -1

    override fun draw(canvas: Canvas) {
        shownIcon?.let {
            it.bounds = bounds
            it.draw(canvas)
        }
        if (count <= 0) return
        val radius = bounds.width() / 4f
        val cx = bounds.right - radius
        val cy = bounds.top + radius
        canvas.drawCircle(cx, cy, radius, badgePaint)
        if (!dotOnly) {
            textPaint.textSize = radius * 1.4f
            canvas.drawText(count.toString(), cx, cy + textPaint.textSize / 3, textPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        iconDrawable?.alpha = alpha
        selectedDrawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        iconDrawable?.colorFilter = colorFilter
        selectedDrawable?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
