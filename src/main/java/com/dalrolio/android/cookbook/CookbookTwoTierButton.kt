package com.dalrolio.android.cookbook

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import android.content.res.ColorStateList

/**
 * The design system's two-tier button: an icon above its label (a business page's save, share and
 * more-info buttons).
 */
class CookbookTwoTierButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconView = ImageView(context)
    val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        isClickable = true
        textView.gravity = Gravity.CENTER
        addView(iconView)
        addView(textView)
    }

    fun setIconResource(@DrawableRes icon: Int) {
        iconView.setImageResource(icon)
    }

    /** Tints the icon and the label. */
    fun setColorResource(@ColorRes color: Int) {
        val value = ContextCompat.getColor(context, color)
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(value))
        textView.setTextColor(value)
    }

    fun setLabel(@StringRes label: Int) {
        textView.setText(label)
    }

    fun setLabel(label: CharSequence?) {
        textView.text = label
    }
}
