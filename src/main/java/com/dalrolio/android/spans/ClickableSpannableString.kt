package com.dalrolio.android.spans

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

/**
 * Text that is a link in its own [color] and typeface [style] (a `Typeface` style): a tap calls
 * the [listener].
 */
class ClickableSpannableString(
    text: String,
    private val color: Int,
    style: Int,
    private val listener: ClickListener
) : SpannableString(text) {

    abstract class ClickListener {
        abstract fun onClick()
    }

    init {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick()
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.color = color
                paint.isUnderlineText = false
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(style), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
