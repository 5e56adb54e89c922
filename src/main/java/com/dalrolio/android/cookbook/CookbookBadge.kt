package com.dalrolio.android.cookbook

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * The design system's badge: a short label (verified, sponsored, a count) whose look comes from a
 * badge style.
 */
class CookbookBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setBadgeText(text: CharSequence?) {
        this.text = text
    }

    /** Applies the text appearance of the badge style [style]. */
    fun applyStyle(@StyleRes style: Int) {
        TextViewCompat.setTextAppearance(this, style)
    }
}
