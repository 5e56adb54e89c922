package com.dalrolio.android.cookbookbuttons

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrolio.android.cookbook.util.CookbookButtonSize
import com.dalrolio.android.cookbook.util.CookbookButtonType
import kotlin.math.roundToInt

/**
 * Gives a button the look of a design-system button type (its colours) and size.
 */
object CookbookButtonStyling {

    @JvmStatic
    fun applyType(button: TextView, type: CookbookButtonType) {
        val context = button.context
        val density = context.resources.displayMetrics.density
        button.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, type.backgroundColor))
            setStroke(density.roundToInt().coerceAtLeast(1), ContextCompat.getColor(context, type.outlineColor))
            cornerRadius = 4 * density
        }
        button.setTextColor(ContextCompat.getColor(context, type.textColor))
    }

    @JvmStatic
    fun applyStyle(button: TextView, type: CookbookButtonType, size: CookbookButtonSize) {
        applyType(button, type)
        val density = button.context.resources.displayMetrics.density
        button.minHeight = (size.minHeightDp * density).roundToInt()
        val padding = (size.paddingDp * density).roundToInt()
        button.setPadding(padding, button.paddingTop, padding, button.paddingBottom)
    }
}
