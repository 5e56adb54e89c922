package com.dalrolio.android.cookbook

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The design system's pill: a short rounded label, such as a reservation's time slot.
 */
class CookbookPill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setPillText(text: CharSequence?) {
        this.text = text
    }
}
